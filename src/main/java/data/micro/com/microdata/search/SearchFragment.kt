/*
 * Builds the search form for the currently selected data module and turns it into a
 * SearchResultActivity launch or a saved search tag. The sector of mModule decides which input
 * sections applySectorLayout shows and what labels they carry. It also decides which extras
 * buildSearchIntent and fillSubscribeView include. Text watchers on the org, title, content and
 * chapter fields request hints through SearchApi, and EventBus handlers receive the results and
 * show them in drop-down popups. Other handlers react to asset-group selection, rename or delete,
 * clear-all requests and tag-list updates, and each of them edits the same shared fields
 * mGroupBean, mGroupLabel and mFilters.
 */
package data.micro.com.microdata.search

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

import com.google.gson.Gson

import me.shaohui.bottomdialog.BottomDialog

import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.event.AssetGroupChangeEvent
import data.micro.com.microdata.bean.event.AssetGroupSelectEvent
import data.micro.com.microdata.bean.event.ClearAllSearchContentEvent
import data.micro.com.microdata.bean.event.CompanyInputHintEvent
import data.micro.com.microdata.bean.event.InputHintEvent
import data.micro.com.microdata.bean.event.SetUserTagSuccessEvent
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult
import data.micro.com.microdata.bean.homepagebean.DataModule
import data.micro.com.microdata.bean.homepagebean.HintResult
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew
import data.micro.com.microdata.bean.usertagbean.GetSearchTagsResult
import data.micro.com.microdata.bean.usertagbean.SetUserTagRequest
import data.micro.com.microdata.login.activity.LoginActivity
import data.micro.com.microdata.session.LabelManager
import data.micro.com.microdata.session.RecommendationTagManager
import data.micro.com.microdata.session.SearchApi
import data.micro.com.microdata.session.UserSession
import data.micro.com.microdata.util.EmojiInputFilter
import data.micro.com.microdata.util.ToastUtil
import data.micro.com.microdata.weight.popup.BasePopup

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFragment : BaseFragment() {
    /**
     * Starts on the first shown module; updateModule replaces it later, and every sector-dependent
     * branch reads it at call time rather than caching it.
     */
    private var mModule: DataModule = LabelManager.getShownModules()[0]
    /**
     * Display text written into the org field when an asset group is chosen, for example "自选："
     * plus the group name; the org watcher compares the field against it to tell whether the group
     * is still selected.
     */
    private var mGroupLabel = ""

    //公司联想
    private val mCompanyList = arrayListOf<HintResult>()

    // 输入联想
    val mHintsList = arrayListOf<HintResult>()

    /**
     * Tag labels shown in the flow layout; index 0 is always the " + " entry, so tag label n
     * corresponds to mSearchTagBeans[n - 1].
     */
    private val mSearchTagLabels = arrayListOf<String>(" + ")
    /**
     * Saved tags in the same order as mSearchTagLabels minus the leading " + "; onReceiveUserTags
     * fills both with the same null-TagName filter so the offset of one stays valid.
     */
    private val mSearchTagBeans = arrayListOf<GetSearchTagsResult.SearchTagsBean>()

    /**
     * Set only at the end of initViews; updateModule checks it so it never touches lateinit views
     * before they are bound.
     */
    private var isViewReady: Boolean = false

    //自选池、全局池分组请求返回字段
    private var mGroupBean: AssetGroupListResult.GroupsBean? = null
    /**
     * Extra filter conditions taken from an applied search tag; serialized to JSON for the result
     * screen and counted as input by isInputEmpty.
     */
    private var mFilters: List<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean>? =
        null

    /**
     * Popups and dialog kept in fields so that a new one can dismiss the previous one before
     * showing, and so that item clicks can close their own popup.
     */
    private var mBottomDialog: BottomDialog? = null
    private var mHintPopup: BasePopup? = null
    private var mTextHintPopup: BasePopup? = null

    protected override fun getLayoutId(): Int = R.layout.search_sub_fragment

    private lateinit var mSearchContainer: View

    private lateinit var mOrgName: TextView
    private lateinit var mTitleName: TextView
    private lateinit var mContentName: TextView
    private lateinit var mEtOrgContent: EditText
    private lateinit var mOrgAddFavourite: TextView

    private lateinit var mTitleSearchContainer: CardView
    private lateinit var mTitleAdvancedArea: ViewGroup
    private lateinit var mEtMustTitle: EditText
    private lateinit var mEtNoTitle: EditText
    private lateinit var mEtShouldTitle: EditText

    private lateinit var mLawNumContainer: CardView
    private lateinit var mDefinitionContainer: CardView
    private lateinit var mEtLawNumContent: EditText
    private lateinit var mEtDefinitionContent: EditText

    private lateinit var mTitleUnfoldBtn: ImageView
    private lateinit var mEtMustContent: EditText
    private lateinit var mEtShouldContent: EditText
    private lateinit var mEtNoContent: EditText
    private lateinit var mEtMustChapter: EditText
    private lateinit var mEtShouldChapter: EditText
    private lateinit var mEtNoChapter: EditText


    private lateinit var mChapterSearchContainer: LinearLayout

    private lateinit var mCheckBox1: CheckBox
    private lateinit var mCheckBox2: CheckBox
    private lateinit var mCheckBox3: CheckBox

    private lateinit var mContentUnfoldBtn: ImageView
    private lateinit var mContentAdvancedArea: ViewGroup
    private lateinit var mSameSentence: ViewGroup

    private lateinit var mExcludeConditionContainer: CardView
    private lateinit var mExcludeConditionCheckBox: CheckBox
    private lateinit var mExcludeConditionText: TextView

    private lateinit var mMySearchTagsContainer: ViewGroup
    private lateinit var mMySearchTagsList: TagFlowLayout

    private lateinit var mScrollView: NestedScrollView
    private var mListView: ListView? = null
    /**
     * Both hint adapters wrap lists that hold at most one HintResult; the popups index hints
     * through element 0.
     */
    private val companyHintAdapter by lazy {
        HintAdapter(
            activity,
            mCompanyList,
            R.layout.item_search_hint
        )
    }
    val mHintsAdapter by lazy {
        HintAdapter(
            activity,
            mHintsList,
            R.layout.item_search_hint
        )
    }

    /**
     * Watchers are lazy because createTextWatcher captures the EditText at creation; the first
     * access is bindTextWatchers at the end of initViews, after the lateinit fields are assigned,
     * and earlier access would throw. The type string passed here must match a branch in
     * onReceiveHintResult or no popup appears.
     */
    private val mMustTitleTextWatcher: TextWatcher by lazy {
        createTextWatcher(
            mEtMustTitle,
            "must_title"
        )
    }
    private val mShouldTitleTextWatcher: TextWatcher by lazy {
        createTextWatcher(
            mEtShouldTitle,
            "should_title"
        )
    }
    private val mMustContentTextWatcher: TextWatcher by lazy {
        createTextWatcher(
            mEtMustContent,
            "must_content"
        )
    }
    private val mShouldContentTextWatcher: TextWatcher by lazy {
        createTextWatcher(
            mEtShouldContent,
            "should_content"
        )
    }
    private val mMustChapterTextWatcher: TextWatcher by lazy {
        createTextWatcher(
            mEtMustChapter,
            "must_sub_title"
        )
    }
    private val mShouldChapterTextWatcher: TextWatcher by lazy {
        createTextWatcher(
            mEtShouldChapter,
            "should_sub_title"
        )
    }
    /**
     * Watches the org field, which can hold either free text or a selected group label;
     * excluded-field EditTexts have no watcher at all.
     */
    private val mOrgContentWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            //检测到的公司编辑框 文字内容变化 如果内容不在显示列表 重置groupLabel和codes
            if (!TextUtils.isEmpty(mGroupLabel)) {
                // Any edit that makes the text differ from the group label drops the group: an
                // empty GroupsBean replaces it, the label is cleared and no hint is requested for
                // this edit. Example: label "自选：A", user deletes one character, so the group is
                // reset.
                if (mGroupLabel != mEtOrgContent.text.toString().trim { it <= ' ' }) {
                    mGroupBean = AssetGroupListResult.GroupsBean()
                    mGroupLabel = ""
                    return
                }
            }
            // When the text still equals the label, or no group is set, a non-blank value requests
            // company hints; setting the label itself therefore also triggers a hint request.
            if (mEtOrgContent.text.toString().isNullOrBlank()) {
                return
            }
            saveSearchKeyword(mEtOrgContent.text.toString().trim { it <= ' ' })
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAssetGroupSelectEvent(event: AssetGroupSelectEvent) {
        // Runs on the main thread because of ThreadMode.MAIN; setText fires mOrgContentWatcher,
        // which sees the text equal to the new label, keeps the group and requests hints.
        mGroupBean = event.group
        mGroupLabel = "自选：" + event.group.groupName
        mEtOrgContent.setText(mGroupLabel)
    }

    /**
     * Fills the whole form from a saved tag and expands both advanced areas so all restored fields
     * are visible.
     */
    private fun applySearchTag(bean: GetSearchTagsResult.SearchTagsBean) {
        // Watchers are removed first so the many setText calls below neither request hints nor let
        // the org watcher discard the group being restored; they are re-added at the end.
        unbindTextWatchers()
        setTitleAdvancedExpanded(true)
        setContentAdvancedExpanded(true)

        // A fresh bean replaces any previous group; codes and name are set only when the tag
        // carries assets.
        mGroupBean = AssetGroupListResult.GroupsBean()

        if (!bean.Assets.isNullOrEmpty()) {
            mGroupBean!!.setCodes(bean.Assets)
            mGroupLabel = if (!bean.Label.isNullOrBlank()) bean.Label else ""
            mGroupBean!!.setGroupName(mGroupLabel)
        }
        mEtOrgContent.setText(bean.Label)

        mEtMustTitle.setText(bean.TitleMust)
        mEtShouldTitle.setText(bean.TitleShould)
        mEtNoTitle.setText(bean.TitleMustNot)

        mEtMustContent.setText(bean.ContentMust)
        mEtShouldContent.setText(bean.ContentShould)
        mEtNoContent.setText(bean.ContentMustNot)

        mEtMustChapter.setText(bean.SubTitleMust)
        mEtShouldChapter.setText(bean.SubTitleShould)
        mEtNoChapter.setText(bean.SubTitleMustNot)

        mFilters = bean.Filters

        // Maps the stored near mode back to the three exclusive check boxes: 1 and 4 both select
        // box 2, 2 selects box 3, anything else selects box 1. This mirrors getNearMode, which
        // yields 1 or 4 for box 2 depending on sector.
        when (bean.NearMode) {
            1 -> {
                mCheckBox1.isChecked = false
                mCheckBox2.isChecked = true
                mCheckBox3.isChecked = false
            }
            2 -> {
                mCheckBox1.isChecked = false
                mCheckBox2.isChecked = false
                mCheckBox3.isChecked = true
            }
            4 -> {
                mCheckBox1.isChecked = false
                mCheckBox2.isChecked = true
                mCheckBox3.isChecked = false
            }
            else -> {
                mCheckBox1.isChecked = true
                mCheckBox2.isChecked = false
                mCheckBox3.isChecked = false
            }
        }
        // Scrolls back to the top so the restored org and title fields are in view.
        mScrollView.smoothScrollTo(0, 0)

        bindTextWatchers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveClearAllSearchContentEvent(event: ClearAllSearchContentEvent) {
        clearAllInputs()
    }

    /**
     * Resets every input and the group state to empty, with near mode back to box 1;
     * applySectorLayout calls it so one module's query never carries into another.
     */
    private fun clearAllInputs() {

        // The label is cleared before the org field so that its watcher does not take the reset
        // branch; with the field blank, every watcher returns without requesting hints.
        mGroupLabel = ""
        mGroupBean = AssetGroupListResult.GroupsBean()

        mFilters = null

        mEtOrgContent.setText("")

        mEtMustTitle.setText("")
        mEtShouldTitle.setText("")
        mEtNoTitle.setText("")

        mEtMustContent.setText("")
        mEtShouldContent.setText("")
        mEtNoContent.setText("")

        mEtMustChapter.setText("")
        mEtShouldChapter.setText("")
        mEtNoChapter.setText("")

        mEtDefinitionContent.setText("")
        mEtLawNumContent.setText("")

        mCheckBox1.isChecked = true
        mCheckBox2.isChecked = false
        mCheckBox3.isChecked = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCompanyInputHintEvent(event: CompanyInputHintEvent) {
        // Keeps exactly one HintResult in mCompanyList; the adapter and the click handler both
        // read hints from element 0.
        val result = event.result
        mCompanyList.clear()
        mCompanyList.add(result)
        // An empty hint list just closes any open company popup.
        if (mCompanyList[0].hints.size > 0) {
            mHintPopup?.dismiss()
            // The popup is shown only if the org field still has text when the result arrives. Its
            // width is the must-title field plus the title unfold button.
            if (!TextUtils.isEmpty(mEtOrgContent.text)) {
                mHintPopup =
                    object : BasePopup(
                        activity,
                        R.layout.popupblock_layout,
                        mEtMustTitle.width + mTitleUnfoldBtn.width,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        ""
                    ) {
                        override fun onContentInflated(contentView: View) {
                            mListView = contentView.findViewById(R.id.hints_list)
                            mListView!!.adapter = companyHintAdapter
                            // Selecting a hint writes it into the org field with the watcher
                            // detached so the selection does not start another hint request, and
                            // moves the cursor to the end.
                            mListView!!.onItemClickListener =
                                AdapterView.OnItemClickListener { parent, view, position, id ->
                                    mEtOrgContent.removeTextChangedListener(mOrgContentWatcher)
                                    mEtOrgContent.setText(mCompanyList[0].hints[position])
                                    mEtOrgContent.setSelection(mEtOrgContent.text.length)
                                    mHintPopup?.dismiss()
                                    mEtOrgContent.addTextChangedListener(mOrgContentWatcher)
                                }
                        }

                    }
                mHintPopup?.showAsDropDown(rootView.findViewById(R.id.org_content))
            }
        } else {
            mHintPopup?.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDeleteAssetGroupEvent(event: AssetGroupChangeEvent) {
        // Nothing to do when no group is selected; otherwise the event applies only if its group
        // name equals the current one.
        val group = mGroupBean ?: return
        if (group.groupName == event.assetGroup.groupName) {
            when (event) {
                is AssetGroupChangeEvent.Change -> {
                    // Rename: adopt the event's group, switch to the new name if one is given, and
                    // relabel the org field, which through the watcher keeps the group and
                    // requests hints.
                    mGroupBean = event.assetGroup

                    if (!event.assetGroup.newGroupName.isNullOrEmpty()) {
                        mGroupBean!!.setGroupName(event.assetGroup.newGroupName)
                    }

                    mGroupLabel = "自选：" + mGroupBean!!.groupName
                    mEtOrgContent.setText(mGroupLabel)
                }

                is AssetGroupChangeEvent.Delete -> {
                    // Delete: drop the group and blank the org field; with the label empty first,
                    // the watcher does not reset the group again.
                    mGroupBean = null
                    mGroupLabel = ""
                    mEtOrgContent.setText(mGroupLabel)
                }
                else -> {}
            }

        }
    }


    /**
     * Requests the saved tags for the starting sector; they come back through onReceiveUserTags.
     */
    protected override fun initData() {
        RecommendationTagManager.fetchSearchTags(mModule.sector)

    }

    /**
     * Only sector 1001 uses the exclude check box as the ad filter; every other sector sends
     * false.
     */
    private fun isFilteringAd(): Boolean {
        return when (mModule.sector) {
            1001 -> {
                mExcludeConditionCheckBox.isChecked
            }
            else -> false
        }
    }

    /**
     * Only sector 5 uses the exclude check box as ownership status, 1 when checked and 0
     * otherwise; all other sectors send 0.
     */
    private fun getOwnershipStatus(): Int {
        return when (mModule.sector) {
            5 -> {
                if (mExcludeConditionCheckBox.isChecked) 1 else 0
            }
            else -> 0
        }
    }

    // 由三个复选框得出邻近检索模式
    private fun getNearMode(): Int {
        // Box 1 or no box gives 0, box 3 gives 2, and box 2 gives a sector-dependent value.
        // Example: sector 4 with box 2 checked yields 1, while sector 1 with box 2 checked yields
        // 4.
        return if (mCheckBox1.isChecked) {
            0
        } else {
            if (mCheckBox2.isChecked) {
                when (mModule.sector) {
                    3, 4, 5, 501 -> 1
                    else -> 4
                }
            } else {
                if (mCheckBox3.isChecked) {
                    2
                } else {
                    0
                }
            }
        }
    }

    /**
     * Packs every form field under short keys (tm/ts/tn for title must/should/not, cm/cs/cn for
     * content) plus sector, near mode, ownership status and ad flag. Start and end times are
     * always sent empty.
     */
    private fun buildSearchIntent(): Intent {
        val intent = Intent(activity, SearchResultActivity::class.java)
            .putExtra("sector", mModule.sector)
            .putExtra("tm", mEtMustTitle.text.toString())
            .putExtra("ts", mEtShouldTitle.text.toString())
            .putExtra("tn", mEtNoTitle.text.toString())
            .putExtra("cm", mEtMustContent.text.toString())
            .putExtra("cs", mEtShouldContent.text.toString())
            .putExtra("cn", mEtNoContent.text.toString())
            .putExtra("StartTime", "").putExtra("EndTime", "")
            .putExtra("Stock", mEtOrgContent.text.toString())
            .putExtra("nearMode", getNearMode()).putExtra("ownershipStatus", getOwnershipStatus())
            .putExtra("filteringAd", isFilteringAd())
            .putExtra("docNo", mEtLawNumContent.text.toString())
            .putExtra("definition", mEtDefinitionContent.text.toString())

        // Filters are serialized with Gson only when present; if serialization throws, the intent
        // simply goes out without a "filters" extra.
        try {
            if(mFilters!=null) {
                intent.putExtra("filters", Gson().toJson(mFilters))
            }
        } catch (e: Exception) {

        }

        // The group model is attached only when a label, a bean and a non-blank group name all
        // exist, so an empty GroupsBean left by a reset is never sent.
        if (!mGroupLabel.isNullOrBlank() && mGroupBean != null && !mGroupBean?.groupName.isNullOrBlank()) {
            intent.putExtra("model", mGroupBean)
        }

        // Chapter extras are added for sectors 1, 2, 19, 20 and 21, the listed sectors for which
        // applySectorLayout leaves the chapter section visible.
        if (mModule.sector == 1
            || mModule.sector == 20
            || mModule.sector == 21
            || mModule.sector == 2
            || mModule.sector == 19
        ) {
            intent.putExtra("stm", mEtMustChapter.text.toString())
                .putExtra("sts", mEtShouldChapter.text.toString())
                .putExtra("stn", mEtNoChapter.text.toString())
        }
        return intent
    }

    /**
     * Binds the tag flow layout to the shared label list, so later edits to that list show after
     * notifyDataChanged.
     */
    private fun initSearchTags() {
        mMySearchTagsList.setAdapter(SearchTagAdapter(mSearchTagLabels, context!!, mMySearchTagsList))
        mMySearchTagsList.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Position 0 is the " + " entry and opens the save-tag dialog; any other position
                // n applies bean n - 1.
                if (position == 0) {
                    showBottomDialog()
                } else {
                    // The size check keeps n - 1 in range if the label list is longer than the
                    // bean list.
                    if (mSearchTagBeans.size >= position) {
                        val bean = mSearchTagBeans[position - 1]
                        // A tag saved under another sector is ignored, so a form is never filled
                        // with fields that the current layout may hide.
                        if (bean.Sector == mModule.sector) {
                            applySearchTag(bean)
                        }
                    }
                }
                return true
            }

        })
    }


    /**
     * Binds views and listeners, then installs watchers, tag list and sector layout in that order;
     * isViewReady is set last.
     */
    protected override fun initViews() {
        mSearchContainer = rootView.findViewById(R.id.mSearchContainer)
        mOrgName = rootView.findViewById(R.id.org_name)
        mTitleName = rootView.findViewById(R.id.title_name)
        mContentName = rootView.findViewById(R.id.content_name)
        mEtOrgContent = rootView.findViewById(R.id.org_content)
        mOrgAddFavourite = rootView.findViewById(R.id.tv_org_addFavourite)
        // Adding to favourites needs a login: with no token the user is sent to LoginActivity,
        // otherwise to group selection for the current sector.
        mOrgAddFavourite.setOnClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(UserSession.token)) {
                val intent = Intent(activity, LoginActivity::class.java)
                startActivity(intent)
                return@OnClickListener
            }
            startActivity(
                Intent(activity, GroupChooseActivity::class.java).putExtra(
                    "sector",
                    mModule.sector
                )
            )
        })

        mTitleSearchContainer = rootView.findViewById(R.id.title_search_container)
        mTitleAdvancedArea = rootView.findViewById(R.id.title_advanced_area)
        mEtMustTitle = rootView.findViewById(R.id.et_must_title)
        mEtNoTitle = rootView.findViewById(R.id.et_no_title)
        mEtShouldTitle = rootView.findViewById(R.id.et_should_title)

        // Only the must-title field receives the emoji input filter.
        EmojiInputFilter(mEtMustTitle)

        mLawNumContainer = rootView.findViewById(R.id.law_num_container)
        mDefinitionContainer = rootView.findViewById(R.id.definition_container)
        mEtLawNumContent = rootView.findViewById(R.id.law_num_content)
        mEtDefinitionContent = rootView.findViewById(R.id.definition_content)

        mTitleUnfoldBtn = rootView.findViewById(R.id.iv_title_advanced_switch)
        // The button's selected state is the expanded flag, so each tap flips it.
        mTitleUnfoldBtn.setOnClickListener(View.OnClickListener {
            setTitleAdvancedExpanded(!mTitleUnfoldBtn.isSelected)
        })


        val mContentSearchContainer = rootView.findViewById<CardView>(R.id.content_search_container)
        mEtMustContent = rootView.findViewById(R.id.et_must_content)
        mEtShouldContent = rootView.findViewById(R.id.et_should_content)
        mEtNoContent = rootView.findViewById(R.id.et_no_content)
        mEtMustChapter = rootView.findViewById(R.id.et_must_chapter)
        mEtShouldChapter = rootView.findViewById(R.id.et_should_chapter)
        mEtNoChapter = rootView.findViewById(R.id.et_must_not_chapter)
        mContentAdvancedArea = rootView.findViewById(R.id.content_advance_area)
        mContentUnfoldBtn = rootView.findViewById(R.id.iv_chapter_switch)
        mContentUnfoldBtn.setOnClickListener(View.OnClickListener {
            setContentAdvancedExpanded(!mContentUnfoldBtn.isSelected)
        })

        mChapterSearchContainer = rootView.findViewById(R.id.chapter_search_container)

        mCheckBox1 = rootView.findViewById(R.id.ll_check1)
        mCheckBox2 = rootView.findViewById(R.id.ll_check2)
        mCheckBox3 = rootView.findViewById(R.id.ll_check3)
        // The three check-box containers act as one radio group: exactly one box ends checked. Box
        // 1 is always selectable; boxes 2 and 3 change only when checkPaymentPermission returns
        // true, otherwise the tap leaves the current choice.
        rootView.findViewById<ViewGroup>(R.id.cb_container1).setOnClickListener(View.OnClickListener {
            mCheckBox1.isChecked = true
            mCheckBox2.isChecked = false
            mCheckBox3.isChecked = false
        })
        rootView.findViewById<ViewGroup>(R.id.cb_container2).setOnClickListener(View.OnClickListener {
            if (UserSession.checkPaymentPermission()) {
                mCheckBox2.isChecked = true
                mCheckBox1.isChecked = false
                mCheckBox3.isChecked = false
            }
        })
        mSameSentence = rootView.findViewById(R.id.cb_container3)
        mSameSentence.setOnClickListener(View.OnClickListener {
            if (UserSession.checkPaymentPermission()) {
                mCheckBox3.isChecked = true
                mCheckBox2.isChecked = false
                mCheckBox1.isChecked = false
            }
        })

        mExcludeConditionContainer = rootView.findViewById(R.id.exclude_condition_container)
        mExcludeConditionCheckBox = rootView.findViewById(R.id.checkbox_exclude_condition)
        mExcludeConditionText = rootView.findViewById(R.id.exclude_condition_text)

        // Nested scrolling is turned off on the form's scroll view.
        mScrollView = rootView.findViewById(R.id.search_area_scrollview)
        mScrollView.setNestedScrollingEnabled(false)

        mMySearchTagsContainer = rootView.findViewById(R.id.myCommonSearchContainer)
        mMySearchTagsList = rootView.findViewById(R.id.mMySearchList)

        // The search starts only when isInputEmpty returns true, meaning at least one field or
        // filter has content; otherwise a toast explains the requirement.
        rootView.findViewById<TextView>(R.id.mainSearchBtn).setOnClickListener(View.OnClickListener {
            if (isInputEmpty()) {
                startActivity(buildSearchIntent())
            } else {
                ToastUtil.showToast("至少要输入一个关键字（不包括“不含”）、公司名称或选择一个过滤条件")
            }
        })

        // Watchers must be bound before applySectorLayout, because clearing the inputs then runs
        // them; with every field blank they return without requesting hints.
        bindTextWatchers()
        initSearchTags()
        // 初始化查询条件
        applySectorLayout()
        isViewReady = true
    }

    /**
     * Returns false only when the org field, the must and should fields of title, content and
     * chapter, the document number, the definition and the filters are all empty. The must-not
     * fields are not checked, so text only in them still gives false.
     */
    private fun isInputEmpty(): Boolean {
        if (mEtOrgContent.text.toString().isNullOrBlank()
            && mEtMustTitle.text.toString().isNullOrBlank()
            && mEtShouldTitle.text.toString().isNullOrBlank()
            && mEtMustContent.text.toString().isNullOrBlank()
            && mEtShouldContent.text.toString().isNullOrBlank()
            && mEtMustChapter.text.toString().isNullOrBlank()
            && mEtShouldChapter.text.toString().isNullOrBlank()
            && mEtLawNumContent.text.toString().isNullOrBlank()
            && mEtDefinitionContent.text.toString().isNullOrBlank()
            && (mFilters == null || mFilters!!.isEmpty())
        ) {
            return false
        }
        return true
    }

    /**
     * Shows the save-tag bottom sheet; fillSubscribeView runs when BottomDialog binds its view and
     * snapshots the form at that moment.
     */
    private fun showBottomDialog() {
        mBottomDialog = BottomDialog.create(fragmentManager).setViewListener(object : BottomDialog.ViewListener {
            override fun bindView(view: View) {
                fillSubscribeView(view)
            }
        }).setLayoutRes(R.layout.dialog_subscribe_tag).setDimAmount(0.1f).setTag("BottomDialog").show() as BottomDialog
    }

    /**
     * Builds a SetUserTagRequest from the current form and fills the dialog's preview. The request
     * is captured once, so edits made while the dialog is open are not saved.
     */
    private fun fillSubscribeView(view: View) {
        val tag = SetUserTagRequest()
        tag.Body = SetUserTagRequest.BodyBean()

        tag.Body.Label = mEtOrgContent.text.toString()
        tag.Body.Sector = mModule.sector

        tag.Body.TitleMust = mEtMustTitle.text.toString()
        tag.Body.TitleShould =
            mEtShouldTitle.text.toString()
        tag.Body.TitleMustNot =
            mEtNoTitle.text.toString()

        tag.Body.ContentMust =
            mEtMustContent.text.toString()
        tag.Body.ContentShould =
            mEtShouldContent.text.toString()
        tag.Body.ContentMustNot =
            mEtNoContent.text.toString()

        if (mModule.sector == 1
            || mModule.sector == 20
            || mModule.sector == 21
            || mModule.sector == 2
            || mModule.sector == 19
        ) {
            tag.Body.SubTitleMust =
                mEtMustChapter.text.toString()
            tag.Body.SubTitleShould =
                mEtShouldChapter.text.toString()
            tag.Body.SubTitleMustNot =
                mEtNoChapter.text.toString()
        }
        // With a selected group, its asset codes are saved and the label gets a source prefix
        // unless the group name already contains one. Example: Source "global" and name "A" gives
        // "global：A"; any other source gives "自选：A".
        mGroupBean?.let {
            if (!it.groupName.isNullOrBlank() && !mGroupLabel.isNullOrBlank()) {
                tag.Body.Assets = mGroupBean!!.codes

                if (mGroupBean!!.groupName.contains("global：") || mGroupBean!!.groupName.contains("自选：")) {
                    tag.Body.Label = mGroupBean!!.groupName
                } else {
                    if (mGroupBean!!.Source == "global") {
                        tag.Body.Label = "global：" + mGroupBean!!.groupName
                    } else {
                        tag.Body.Label = "自选：" + mGroupBean!!.groupName
                    }
                }

            }
        }
        tag.Body.NearMode = getNearMode()
        tag.Body.OwnershipStatus = getOwnershipStatus()
        tag.Body.IsFilteringAd = isFilteringAd()
        tag.Body.DocNo = mEtLawNumContent.text.toString()
        tag.Body.Definition = mEtDefinitionContent.text.toString()
        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener(View.OnClickListener {
            mBottomDialog?.dismiss()
        })
        // Confirm takes the tag name typed in the dialog, sends the request through
        // RecommendationTagManager and closes the sheet; a successful save leads to
        // onReceiveSetUserTagSuccessEvent.
        view.findViewById<TextView>(R.id.confirmBtn).setOnClickListener(View.OnClickListener {
            val tagName = view.findViewById<EditText>(R.id.subscribe_label_name).text.toString()
            tag.Label = tagName
            RecommendationTagManager.setUserTag(tag)
            mBottomDialog?.dismiss()
        })

        // The preview mirrors the form: title and chapter rows take their visibility from the form
        // sections, and section names copy the sector-specific labels.
        val titleInputView: LinearLayout = view.findViewById(R.id.title_ll)
        titleInputView.visibility = mTitleSearchContainer.visibility
        val chapterInputView: LinearLayout = view.findViewById(R.id.chapter_ll)
        chapterInputView.visibility = mChapterSearchContainer.visibility
        val subscribeOrg: TextView = view.findViewById(R.id.org_tag)
        subscribeOrg.text = mOrgName.text
        val subscribeTitleName: TextView = view.findViewById(R.id.title_tag)
        subscribeTitleName.text = mTitleName.text
        val subscribeContentName: TextView = view.findViewById(R.id.content_tag)
        subscribeContentName.text = mContentName.text
        // The org preview shows the raw field text, not the prefixed group label built above.
        if (!tag.Body.Label.isNullOrBlank()) {
            val subscribeOrg: TextView = view.findViewById(R.id.subscribe_org)
            subscribeOrg.text = mEtOrgContent.text.toString()
        }
        // Each preview row is filled only when one of its three parts is non-blank, rendering must
        // plain, should underlined and must-not struck through.
        if (!tag.Body.TitleMust.isNullOrBlank() || !tag.Body.TitleShould.isNullOrBlank() || !tag.Body.TitleMustNot.isNullOrBlank()) {
            val subscribeTitle: TextView = view.findViewById(R.id.subscribe_title)
            subscribeTitle.text = buildStyledLabel(tag.Body.TitleMust, tag.Body.TitleShould, tag.Body.TitleMustNot)
        }

        if (!tag.Body.ContentMust.isNullOrBlank() || !tag.Body.ContentShould.isNullOrBlank() || !tag.Body.ContentMustNot.isNullOrBlank()) {
            val subscribeContent: TextView = view.findViewById(R.id.subscribe_content)
            subscribeContent.text = buildStyledLabel(tag.Body.ContentMust, tag.Body.ContentShould, tag.Body.ContentMustNot)
        }

        if (!tag.Body.SubTitleMust.isNullOrBlank() || !tag.Body.SubTitleShould.isNullOrBlank() || !tag.Body.SubTitleMustNot.isNullOrBlank()) {
            val subscribeChapter: TextView = view.findViewById(R.id.subscribe_chapter)
            subscribeChapter.text = buildStyledLabel(tag.Body.SubTitleMust, tag.Body.SubTitleShould, tag.Body.SubTitleMustNot)
        }
    }

    /**
     * Dismisses any open company popup and clears the old list before asking SearchApi for company
     * hints in the current sector.
     */
    private fun saveSearchKeyword(query: String) {
        mHintPopup?.dismiss()
        mCompanyList.clear()
        SearchApi.retrieveHint(query, mModule.sector)
    }

    /**
     * Keeps the unfold button's selected state in step with the area's visibility, since the click
     * listener reads that state to decide the next toggle.
     */
    private fun setContentAdvancedExpanded(setExpended: Boolean) {
        if (setExpended) {
            mContentUnfoldBtn.setSelected(true)
            mContentAdvancedArea.visibility = View.VISIBLE
        } else {
            mContentUnfoldBtn.setSelected(false)
            mContentAdvancedArea.visibility = View.GONE
        }
    }

    private fun setTitleAdvancedExpanded(setExpended: Boolean) {
        if (setExpended) {
            mTitleUnfoldBtn.setSelected(true)
            mTitleAdvancedArea.visibility = View.VISIBLE
        } else {
            mTitleUnfoldBtn.setSelected(false)
            mTitleAdvancedArea.visibility = View.GONE
        }
    }

    /**
     * Forces a view and every descendant to VISIBLE, undoing GONE settings left by a previous
     * sector before new ones are applied.
     */
    fun showViewRecursively(rootView: View) {
        rootView.visibility = View.VISIBLE
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val childView = rootView.getChildAt(i)
                showViewRecursively(childView)
            }
        }
    }

    /**
     * Rebuilds the form for mModule's sector: clear inputs, make everything visible, apply shared
     * defaults, then hide or rename per sector.
     */
    private fun applySectorLayout() {
        clearAllInputs()
        showViewRecursively(mSearchContainer)

        // Shared defaults: document number, definition, exclude option and both advanced areas
        // hidden, the chapter section shown, and title and content labelled as such.
        mLawNumContainer.visibility = View.GONE
        mDefinitionContainer.visibility = View.GONE
        mExcludeConditionContainer.visibility = View.GONE
        mTitleAdvancedArea.visibility = View.GONE
        mContentAdvancedArea.visibility = View.GONE
        mChapterSearchContainer.visibility = View.VISIBLE

        mTitleUnfoldBtn.setSelected(false)
        mContentUnfoldBtn.setSelected(false)

        mTitleName.text = "标题"
        mContentName.text = "正文"

        // 按模块(sector)调整各搜索项的名称和显示
        when (mModule.sector) {
            // For a sector not listed below, only the defaults apply and mOrgName keeps the text
            // it already had.
            1 -> {
                mOrgName.setText("公司")
            }

            2 -> {
                mOrgName.setText("公司")
            }

            3 -> {
                mOrgName.setText("公司")
                mChapterSearchContainer.setVisibility(View.GONE)
                mSameSentence.setVisibility(View.GONE)
            }

            4 -> {
                mOrgName.setText("公司")
                mOrgAddFavourite.setVisibility(View.GONE)
                mChapterSearchContainer.setVisibility(View.GONE)
                mSameSentence.setVisibility(View.GONE)
            }

            5 -> {
                mOrgName.setText("公司")
                mOrgAddFavourite.setVisibility(View.GONE)
                mChapterSearchContainer.setVisibility(View.GONE)
                mSameSentence.setVisibility(View.GONE)
                mExcludeConditionContainer.setVisibility(View.VISIBLE)
                mExcludeConditionText.setText("剔除权益类文件")
            }

            8 -> {
                mOrgName.setText("机关")
                mOrgAddFavourite.setVisibility(View.GONE)
                mLawNumContainer.setVisibility(View.VISIBLE)
                mDefinitionContainer.setVisibility(View.VISIBLE)
                mChapterSearchContainer.setVisibility(View.GONE)
                mMySearchTagsContainer.setVisibility(View.GONE)
            }

            9 -> {
                mOrgName.setText("公司")
                mOrgAddFavourite.setVisibility(View.GONE)
                mChapterSearchContainer.setVisibility(View.GONE)
            }

            41 -> {
                mOrgName.setText("机关")
                mOrgAddFavourite.setVisibility(View.GONE)
                mChapterSearchContainer.setVisibility(View.GONE)
            }

            501 -> {
                mOrgName.setText("公司")
                mOrgAddFavourite.setVisibility(View.GONE)
                mTitleSearchContainer.setVisibility(View.GONE)
                mChapterSearchContainer.setVisibility(View.GONE)
                mSameSentence.setVisibility(View.GONE)
            }

            1001 -> {
                mOrgName.setText("公众号")
                mChapterSearchContainer.setVisibility(View.GONE)
                mExcludeConditionContainer.setVisibility(View.VISIBLE)
                mExcludeConditionText.setText("过滤推广文章")
            }

            19 -> {
                mOrgName.setText("基金")
            }

            20 -> {
                mOrgName.setText("公司")
            }

            21 -> {
                mOrgName.setText("机构")
                mOrgAddFavourite.setVisibility(View.GONE)
            }

            22 -> {
                mOrgName.setText("公司")
                mTitleName.text = "提问"
                mContentName.text = "回答"
                mChapterSearchContainer.setVisibility(View.GONE)
                mSameSentence.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Tag fetching always follows the new sector; the layout is rebuilt only once views exist,
     * otherwise initViews applies it later.
     */
    fun updateModule(module: DataModule) {
        mModule = module
        RecommendationTagManager.fetchSearchTags(mModule.sector)
        if (isViewReady) applySectorLayout()
    }

    /**
     * Clears keyword hints and requests new ones; the type is passed through so the result can be
     * matched to the field that asked.
     */
    private fun saveSearchQuery(query: String, type: String) {
        mHintsList.clear()
        SearchApi.retrieveKeywordHint(query, mModule.sector, type)
    }

    /**
     * Removes all seven watchers; each must be the same instance that bindTextWatchers added,
     * which the lazy and object fields guarantee.
     */
    private fun unbindTextWatchers() {
        mEtOrgContent.removeTextChangedListener(mOrgContentWatcher)
        mEtMustTitle.removeTextChangedListener(mMustTitleTextWatcher)
        mEtShouldTitle.removeTextChangedListener(mShouldTitleTextWatcher)
        mEtMustContent.removeTextChangedListener(mMustContentTextWatcher)
        mEtShouldContent.removeTextChangedListener(mShouldContentTextWatcher)
        mEtMustChapter.removeTextChangedListener(mMustChapterTextWatcher)
        mEtShouldChapter.removeTextChangedListener(mShouldChapterTextWatcher)
    }

    /**
     * Calling this twice without unbindTextWatchers would attach each watcher twice and double the
     * hint requests.
     */
    private fun bindTextWatchers() {
        mEtOrgContent.addTextChangedListener(mOrgContentWatcher)
        mEtMustTitle.addTextChangedListener(mMustTitleTextWatcher)
        mEtShouldTitle.addTextChangedListener(mShouldTitleTextWatcher)
        mEtMustContent.addTextChangedListener(mMustContentTextWatcher)
        mEtShouldContent.addTextChangedListener(mShouldContentTextWatcher)
        mEtMustChapter.addTextChangedListener(mMustChapterTextWatcher)
        mEtShouldChapter.addTextChangedListener(mShouldChapterTextWatcher)
    }

    /**
     * Joins the parts with single spaces and styles the second and third; callers always pass
     * exactly three parts, since indices 0 to 2 are read.
     */
    private fun buildStyledLabel(vararg values: String): Spannable {
        val formatted = values.joinToString(separator = " ")
        val spannable = SpannableString(formatted)
        val strikethrough = StrikethroughSpan()
        val underline = UnderlineSpan()
        // Each index is a running sum of part lengths; the +1 and +2 offsets skip the one and two
        // separators before parts two and three.
        val firstIndex = values[0].length
        val secondIndex = firstIndex + values[1].length
        val thirdIndex = secondIndex + values[2].length
        // Example: parts "a", "bc", "d" give "a bc d" with indices 1, 3 and 4, so the underline
        // covers 2..4 ("bc") and the strikethrough covers 5..6 ("d").
        spannable.setSpan(underline, firstIndex + 1, secondIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(strikethrough, secondIndex + 2, thirdIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Receives keyword hints on the main thread and keeps only the latest result as element 0 of
     * mHintsList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveHintResult(event: InputHintEvent) {
        val result = event.result
        mHintsList.clear()
        mHintsList.add(result)
        // An empty result leaves any current popup as it is.
        if (mHintsList[0].hints.size > 0) {
            mHintsAdapter.notifyDataSetChanged()
            // The type decides both the target field and the popup anchor; a type that matches no
            // branch refreshes the adapter but shows nothing.
            when (event.type) {
                "must_title" -> showHintPopup(
                    mEtMustTitle,
                    mMustTitleTextWatcher
                ).showAsDropDown(rootView.findViewById(R.id.et_must_title))
                "should_title" -> showHintPopup(
                    mEtShouldTitle,
                    mShouldTitleTextWatcher
                ).showAsDropDown(rootView.findViewById(R.id.et_should_title))
                "must_content" -> showHintPopup(
                    mEtMustContent,
                    mMustContentTextWatcher
                ).showAsDropDown(rootView.findViewById(R.id.et_must_content))
                "should_content" -> showHintPopup(
                    mEtShouldContent,
                    mShouldContentTextWatcher
                ).showAsDropDown(rootView.findViewById(R.id.et_should_content))
                "must_sub_title" -> showHintPopup(
                    mEtMustChapter,
                    mMustChapterTextWatcher
                ).showAsDropDown(rootView.findViewById(R.id.et_must_chapter))
                "should_sub_title" -> showHintPopup(
                    mEtShouldChapter,
                    mShouldChapterTextWatcher
                ).showAsDropDown(rootView.findViewById(R.id.et_should_chapter))
            }
        }
    }

    /**
     * Each watcher requests hints only for non-blank trimmed text and passes the trimmed value
     * together with its field's type key.
     */
    private fun createTextWatcher(editText: EditText, type: String): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


            override fun afterTextChanged(s: Editable) {
                if (editText.getText().toString().trim { it <= ' ' }.isNullOrBlank()) {
                    return
                }
                saveSearchQuery(editText.getText().toString().trim { it <= ' ' }, type)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
    }

    /**
     * Dismisses the previous keyword popup and builds a new one that writes the selected hint into
     * the given field, without showing it; the caller anchors it.
     */
    private fun showHintPopup(editText: EditText, textWatcher: TextWatcher): BasePopup {
        mTextHintPopup?.dismiss()
        mTextHintPopup = object : BasePopup(
            activity,
            R.layout.popupblock_layout,
            mEtMustTitle.width + mTitleUnfoldBtn.width,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            ""
        ) {
            override fun onContentInflated(contentView: View) {
                val hintsListView: ListView = contentView.findViewById(R.id.hints_list)
                hintsListView.adapter = mHintsAdapter
                // The field's own watcher is detached while the hint text is set so the choice
                // does not trigger a new hint request, then reattached.
                hintsListView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        editText.removeTextChangedListener(textWatcher)
                        editText.setText(mHintsList[0].hints[position])
                        editText.setSelection(editText.text.length)
                        mTextHintPopup?.dismiss()
                        editText.addTextChangedListener(textWatcher)
                    }
            }
        }
        return mTextHintPopup!!
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUserTags(data: GetSearchTagsResult) {
        // A response without a tag list leaves the current tags unchanged.
        if (data.SearchTags == null) {
            return
        }

        mSearchTagBeans.clear()
        // Beans and labels are rebuilt with the same null-name filter and the " + " entry restored
        // at index 0, keeping label n aligned with bean n - 1.
        mSearchTagBeans.addAll(data.SearchTags.filter { it.TagName != null })
        mSearchTagLabels.clear()
        mSearchTagLabels.add(" + ")
        for (bean in data.SearchTags) {
            val tagName = bean.TagName
            if (tagName != null) {
                mSearchTagLabels.add(tagName)
            }
        }
        mMySearchTagsList.getAdapter().notifyDataChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSetUserTagSuccessEvent(event: SetUserTagSuccessEvent) {
        // After a tag is saved, the list for the current sector is fetched again so the new tag
        // shows in the flow layout.
        RecommendationTagManager.fetchSearchTags(mModule.sector)
    }

}
