/*
 * Shows a paged list of search results for one sector, built from search terms, filters, a date
 * range and an asset group passed in the launching Intent. buildRequest turns those extras, the
 * selected filters, the sort and the page into a request. requestSearch sends it to the endpoint
 * from buildUrl. Results come back as a SearchMainFilingResultNew through an EventBus handler,
 * which fills or appends to the list and rebuilds the aggregation tabs. Changing filters or the
 * sort, or pulling to refresh, goes through resetAndSearch, which clears the list and restarts at
 * page one. Popups save the query as a timed subscription or add a hit to a favourites tag.
 */
package data.micro.com.microdata.search

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

import data.micro.com.microdata.R
import data.micro.com.microdata.session.FavouriteRepository
import data.micro.com.microdata.session.SearchApi
import data.micro.com.microdata.session.SubscribeController
import data.micro.com.microdata.session.UserSession
import data.micro.com.microdata.base.BaseActivity
import data.micro.com.microdata.bean.event.AddSearchFilterEvent
import data.micro.com.microdata.bean.event.RemoveSearchFilterEvent
import data.micro.com.microdata.bean.event.SearchResultListCallFavSelectEvent
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequestNew
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.collection.FavouriteTagsAdapter
import data.micro.com.microdata.homepage.activity.WebViewActivity
import data.micro.com.microdata.util.StringUtils
import data.micro.com.microdata.util.ToastUtil
import data.micro.com.microdata.weight.ConditionsPopupWindow
import data.micro.com.microdata.weight.SpanHighlighter
import data.micro.com.microdata.weight.popup.BasePopup
import cn.qqtheme.framework.picker.TimePicker
import cn.qqtheme.framework.util.ConvertUtils
import me.shaohui.bottomdialog.BottomDialog

import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The open members (sector, searchSector, buildUrl, buildRequest) let a subclass change which
 * sector is searched, which endpoint is called and what the request carries, while reusing the
 * list, filter and popup handling here.
 */
open class SearchResultActivity : BaseActivity() {
    protected var keywordInput: EditText? = null
    protected lateinit var mTvTitle: TextView
    private val mRootView by lazy { findViewById<View>(R.id.mRootView) }
    private val mSwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout) }
    private val mSearchTabs by lazy { findViewById<RecyclerView>(R.id.mSearchTabs) }
    private val mSearchSelectedFiltersList by lazy { findViewById<TagFlowLayout>(R.id.mSearchSelectedFiltersList) }
    private val mContentList by lazy { findViewById<RecyclerView>(R.id.mContentList) }
    private val mFloatingActionsButtonMenu by lazy { findViewById<FloatingActionMenu>(R.id.mFloatingActionsButtonMenu) }
    private val mFloatingButton1 by lazy { findViewById<FloatingActionButton>(R.id.mFloatingButton1) }
    private val mFloatingButton2 by lazy { findViewById<FloatingActionButton>(R.id.mFloatingButton2) }
    /**
     * Sector code from the Intent, defaulting to 1, which buildUrl maps to the main filing
     * endpoint through its else branch.
     */
    protected open val sector by lazy { intent.getIntExtra("sector", 1) }
    /**
     * Computed once on first access from searchSector(), so a subclass override of searchSector
     * decides the endpoint for the whole life of the screen.
     */
    protected val url by lazy { buildUrl(searchSector()) }
    protected var tvStartDate: TextView? = null
    protected var tvEndDate: TextView? = null
    protected var tvCustomTime: TextView? = null
    /**
     * Falls back to the "lt" extra when "tm" is absent, so either key can supply the title-must
     * terms; cm below does the same with "lc".
     */
    protected val tm by lazy { intent.getStringExtra("tm") ?: intent.getStringExtra("lt") ?: "" }
    protected val ts by lazy { intent.getStringExtra("ts") ?: "" }
    protected val tn by lazy { intent.getStringExtra("tn") ?: "" }
    protected val cm by lazy { intent.getStringExtra("cm") ?: intent.getStringExtra("lc") ?: "" }
    protected val cs by lazy { intent.getStringExtra("cs") ?: "" }
    protected val cn by lazy { intent.getStringExtra("cn") ?: "" }
    protected val stm by lazy { intent.getStringExtra("stm") ?: "" }
    protected val sts by lazy { intent.getStringExtra("sts") ?: "" }
    protected val stn by lazy { intent.getStringExtra("stn") ?: "" }
    protected val ss by lazy { intent.getStringExtra("ss") ?: "" }

    protected var resultAdapter: SearchResultListAdapter? = null
    // An empty group (no name), as the older forms send when none was picked, counts as no group.
    protected val mGroupBean: AssetGroupListResult.GroupsBean? by lazy {
        (intent.getSerializableExtra("model") as AssetGroupListResult.GroupsBean?)?.takeIf { it.groupName != null }
    }
    protected val stock by lazy { intent.getStringExtra("Stock") ?: "" }
    protected val nearMode by lazy { intent.getIntExtra("nearMode", 0) }
    protected val ownershipStatus by lazy { intent.getIntExtra("ownershipStatus", 0) }
    protected val isFilteringAd by lazy { intent.getBooleanExtra("filteringAd", false) }
    /**
     * Both the lower-case and capitalised extra keys are accepted, the lower-case one taking
     * priority; lawDefinition follows the same pattern.
     */
    protected val lawDocNo by lazy { intent.getStringExtra("docNo") ?: intent.getStringExtra("DocNo") ?: "" }
    protected val lawDefinition by lazy { intent.getStringExtra("definition") ?: intent.getStringExtra("Definition") ?: "" }
    protected val institution by lazy { intent.getStringExtra("Institution") ?: "" }

    // The older forms and history rows send their date range as StartTime / EndTime.
    private val startDate by lazy { intent.getStringExtra("StartTime") ?: "" }
    private val endDate by lazy { intent.getStringExtra("EndTime") ?: "" }

    /**
     * Sort order sent with each request. It is either 1 or 2, and initData flips between them; 2
     * is the starting value and is shown with the "最近" label.
     */
    protected var sortType = 2
    /**
     * Number of the next page to request, not the page last shown: requestSearch sends it and then
     * increments it, and resetAndSearch puts it back to 1.
     */
    protected var pageNum = 1

    /**
     * A single footer view reused across result pages; the result handler detaches it from any
     * parent before adding it again, since a view can have only one parent.
     */
    protected val footerView: View by lazy { View.inflate(this, R.layout.footer_scheme_list_layout, null) }

    /**
     * The adapter below is built over this same list object, so the dialog shows whatever entries
     * this list holds when it is notified.
     */
    protected val mCollectionFavTags: ArrayList<RetrieveFavouriteTagsResult.CollectionFavTagsBean> by lazy { FavouriteRepository.favTags }

    protected val mCollectionListDialogAdapter: FavouriteTagsAdapter by lazy {
        FavouriteTagsAdapter(this, mCollectionFavTags, R.layout.item_collection_dialog).apply {
            setHighlightEnabled(false)
        }
    }

    /**
     * Set by the list's favourite event and read when a tag is picked in the collection dialog; it
     * stays null until the first such event, in which case a pick only shows the toast.
     */
    protected var favSelectEvent: SearchResultListCallFavSelectEvent? = null
    protected var collectionDialog: BottomDialog? = null

    private var tabsAdapter: SearchTabsAdapter? = null
    /**
     * Aggregations from the latest response while tabs are shown; clearSelections and
     * removeFilterFromAggregations reset the selection flags on these objects.
     */
    protected var aggregations: List<SearchMainFilingResultNew.AggregationsBean>? = null
    /**
     * The aggregation whose tab was tapped last; showConditionsPopup requires it to be non-null
     * the first time it builds the popup.
     */
    protected var selectedAggregation: SearchMainFilingResultNew.AggregationsBean? = null
    protected lateinit var mConditionsDialogConfirm: TextView
    protected lateinit var mConditionsDialogReset: TextView
    protected lateinit var mConditionsFilterList: RecyclerView
    protected var conditionsAdapter: ExpandableSearchFilterConditionsItemAdapter? = null
    protected lateinit var filterConditionsList: ArrayList<MultiItemEntity>
    protected var conditionsPopup: ConditionsPopupWindow? = null
    protected var filterPopup: BasePopup? = null
    protected var tvSortSecond: TextView? = null
    protected var tvSortFirst: TextView? = null
    /**
     * Which time field the picker writes to: "1" start, "2" end, "3" custom, set by the tap
     * handlers just before showTimePicker is called.
     */
    protected var timeMode = ""
    /**
     * Which of the two date options in the subscription popup is checked, "1" or "2"; the popup
     * sets it to "1" when its content is inflated.
     */
    protected var dateTab: String? = null
    protected var checkImageFirst: ImageView? = null
    protected var checkImageSecond: ImageView? = null
    protected var layoutFirst: LinearLayout? = null
    protected var layoutSecond: LinearLayout? = null

    // Whether the aggregation tabs may be shown for the results
    protected var showTabs = true

    /**
     * This is parsed from the "filters" JSON extra, or else taken from the older screens'
     * "list_label" list (SearchMainFilingRequest.FiltersBean). A blank or malformed string yields an empty
     * list. The same mutable list is shown by FilterTagAdapter and sent with every request, so
     * changes here affect both.
     */
    protected val mSearchSelectedFilters: ArrayList<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean> by lazy {
        try {
            val filterJsonStr = intent.getStringExtra("filters") ?: ""
            if (!filterJsonStr.isNullOrBlank()) {
                Gson().fromJson<ArrayList<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean>>(filterJsonStr, object : TypeToken<ArrayList<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean>>() {}.type)
            } else {
                (intent.getSerializableExtra("list_label") as? List<*>).orEmpty().filterIsInstance<SearchMainFilingRequest.FiltersBean>().mapTo(arrayListOf()) {
                    // Each older filter's field is converted with toInt, so a non-numeric field
                    // throws and the catch below returns an empty list for the whole set rather
                    // than a partial one.
                    SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean().apply { Field = it.field.toInt(); Label = it.label; Value = it.value }
                }
            }
        } catch (ignored: Exception) {
            arrayListOf<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean>()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_result_layout
    }

    /**
     * Shows the refresh spinner, starts loading the favourite tags and sends the first page
     * request; the spinner is cleared by the result handler.
     */
    override fun initViews() {
        mSwipeRefreshLayout.isRefreshing = true
        FavouriteRepository.loadFavTags()
        requestSearch()
    }

    /**
     * Sets up the sort toggle, the list and tab layouts, the floating buttons and the
     * selected-filter strip, which is hidden when no filters were passed in.
     */
    override fun initData() {
        titleBar.setBackgroundColor(Color.WHITE)
        mTvTitle = findViewById(R.id.tv_title)
        val tvSort = findViewById<TextView>(R.id.tv_sort)
        // The label and icon follow the current sortType so the toggle shows the active order
        // before any tap.
        if (sortType == 2) {
            tvSort.text = "最近"
            tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, tvSort.context.resources.getDrawable(R.drawable.ht_qk_xl_sx), null)
        } else {
            tvSort.text = "相关"
            tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, tvSort.context.resources.getDrawable(R.drawable.ht_ssres_xl_sx), null)
        }
        // Each tap flips sortType between 1 and 2, updates the label, then restarts the search
        // from page one so the list is not a mix of both orders.
        tvSort.setOnClickListener {
            if (sortType == 1) {
                sortType = 2
                tvSort.text = "最近"
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, tvSort.context.resources.getDrawable(R.drawable.ht_qk_xl_sx), null)
            } else {
                sortType = 1
                tvSort.text = "相关"
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, tvSort.context.resources.getDrawable(R.drawable.ht_ssres_xl_sx), null)
            }
            resetAndSearch()
        }
        initRecyclerViews()
        initFloatingButtons()
        refreshSelectedFilters()
    }

    override fun initListeners() {

    }

    /**
     * Sector sent with the request and used for the endpoint; subclasses can override it to search
     * a fixed sector.
     */
    open fun searchSector(): Int {
        return sector
    }

    // Maps a sector code to its search endpoint
    open fun buildUrl(sector: Int): String {
        var uriPath = "/api/TestSearch/SearchMainFiling"
        // For example, sector 8 gives SearchLawDocument and sector 1001 gives SearchWechatArticle;
        // any code not listed, such as the default 1, keeps SearchMainFiling.
        when (sector) {
            2 -> uriPath = "/api/TestSearch/SearchOtcFiling"
            3 -> uriPath = "/api/TestSearch/SearchHkChsFiling"
            4 -> uriPath = "/api/TestSearch/SearchHkEngFiling"
            5 -> uriPath = "/api/TestSearch/SearchUsFiling"
            8 -> uriPath = "/api/TestSearch/SearchLawDocument"
            9 -> uriPath = "/api/TestSearch/SearchDomesticBondFiling"
            18 -> uriPath = "/api/TestSearch/SearchMainIpo"
            19 -> uriPath = "/api/TestSearch/SearchFundFiling"
            20 -> uriPath = "/api/TestSearch/SearchKcbFiling"
            21 -> uriPath = "/api/TestSearch/SearchGuidanceFiling"
            22 -> uriPath = "/api/TestSearch/SearchMainInvestorRelation"
            41 -> uriPath = "/api/TestSearch/SearchMainPenalty"
            501 -> uriPath = "/api/TestSearch/SearchUsChsFiling"
            1001 -> uriPath = "/api/TestSearch/SearchWechatArticle"
            else -> {
            }
        }
        return uriPath
    }

    /**
     * Builds a full request from the current state on each call. That state is the Intent extras,
     * the session token, the live filter list, sortType and pageNum. submitDateFilter reuses it
     * and then overrides the dates.
     */
    open fun buildRequest(): SearchMainFilingRequestNew {
        val request = SearchMainFilingRequestNew()
        request.Token = UserSession.token
        request.CommonSession = UserSession.commonSession
        request.Sector = searchSector()
        request.SearchType = 9
        request.NearMode = nearMode
        // True only when all six title and content term fields are empty; the subtitle fields and
        // the plain query in ss are not part of this test.
        request.IsSimpleQuery = TextUtils.isEmpty(tm) && TextUtils.isEmpty(ts) && TextUtils.isEmpty(tn)
                && TextUtils.isEmpty(cm) && TextUtils.isEmpty(cs) && TextUtils.isEmpty(cn)
        request.PageSize = 20
        request.PageNum = pageNum
        request.Label = stock
        request.Device = 4
        // The live filter list itself is placed in the request, so the filters sent are those
        // selected at the moment of the call.
        request.Filters = mSearchSelectedFilters
        request.StartDate = startDate
        request.EndDate = endDate
        request.TitleMust = tm
        request.TitleShould = ts
        request.TitleMustNot = tn
        request.ContentMust = cm
        request.ContentShould = cs
        request.ContentMustNot = cn
        request.SubTitleMust = stm
        request.SubTitleShould = sts
        request.SubTitleMustNot = stn
        request.Query = ss
        request.Definition = lawDefinition
        request.DocNo = lawDocNo
        request.Institution = institution
        // When an asset group was passed in, its codes are searched and its name replaces the
        // stock label set above.
        mGroupBean?.let {
            request.Assets = it.codes
            // A name without either prefix gets one from the group's Source: "Tech" with Source
            // "global" becomes "global：Tech", and any other Source gives "自选：Tech". A name that
            // already has a prefix is sent as is.
            if (!it.groupName.contains("global：") && !it.groupName.contains("自选：")) {
                val buff = StringBuilder()
                buff.append(if (it.Source == "global") "global：" else "自选：")
                buff.append(it.groupName)
                request.Label = buff.toString()
            } else {
                request.Label = it.groupName
            }
        }
        request.Sort = sortType
        request.OwnershipStatus = ownershipStatus
        request.IsFilteringAd = isFilteringAd
        return request
    }

    /**
     * Closes the floating menu and sends the current page; the reply arrives later as a
     * SearchMainFilingResultNew event.
     */
    protected fun requestSearch() {
        mFloatingActionsButtonMenu.close(true)
        SearchApi.retrieveSearchFiling(url, buildRequest())
        // Incremented right after sending, so with pageNum 1 the first call asks for page 1 and
        // leaves 2 ready for the next loadMore.
        pageNum++
    }

    protected fun loadMore() {
        requestSearch()
    }

    /**
     * Every change to sort or filters comes through here. It shows the spinner, goes back to page
     * 1 and empties the adapter before requesting, so the reply's hits are appended to an empty
     * list.
     */
    protected fun resetAndSearch() {
        mSwipeRefreshLayout.isRefreshing = true
        pageNum = 1
        // The footer marking the last page is removed as well, so a new search that has more pages
        // does not show it.
        resultAdapter?.let {
            it.data.clear()
            it.removeFooterView(footerView)
            it.notifyDataSetChanged()
        }
        requestSearch()
    }

    /**
     * Unticks every item and sub-item of all aggregations; used by the reset button together with
     * clearing the selected filter list.
     */
    protected fun clearSelections() {
        if (aggregations.isNullOrEmpty()) return
        for (aggregation in aggregations!!) {
            for (itemListBean in aggregation.ItemList) {
                itemListBean.IsSelect = false

                for (subItem in itemListBean.SubItems) {
                    subItem.IsSelect = false
                }
            }
        }
    }

    /**
     * Unticks the first item or sub-item whose filter Id equals the given filter's Id and stops
     * there, searching aggregation by aggregation and checking each item before its sub-items.
     */
    protected fun removeFilterFromAggregations(filter: SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean) {
        if (aggregations.isNullOrEmpty()) return
        for (aggregation in aggregations!!) {
            for (itemListBean in aggregation.ItemList) {
                // Matching is by Id, not by object identity, because the filter in the selected
                // list may be a different object, for example one parsed from the Intent.
                if (itemListBean.Filter.Id == filter.Id) {
                    itemListBean.IsSelect = false
                    return
                }

                for (subItem in itemListBean.SubItems) {
                    if (subItem.Filter.Id == filter.Id) {
                        subItem.IsSelect = false
                        return
                    }
                }
            }
        }
    }

    /**
     * Tabs scroll horizontally and results vertically; pull-to-refresh restarts the search from
     * page one.
     */
    protected fun initRecyclerViews() {
        mSearchTabs.setHasFixedSize(true)
        mSearchTabs.layoutManager = LinearLayoutManager(mSearchTabs.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mContentList.setHasFixedSize(true)
        mContentList.layoutManager = LinearLayoutManager(mContentList.context)
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#0862dd"))
        mSwipeRefreshLayout.setOnRefreshListener { resetAndSearch() }
    }

    protected fun initFloatingButtons() {
        mFloatingButton1.setOnClickListener {
            mContentList?.scrollToPosition(0)
            mFloatingActionsButtonMenu.close(true)
        }

        mFloatingButton2.setOnClickListener {
            showDateFilterPopup()
            mFloatingActionsButtonMenu.close(true)
        }
    }

    /**
     * Opens a 24-hour picker set to the current time. The picked value is written as
     * "$hour:$minute" into the field chosen by timeMode. The end and custom checks parse the other
     * field's text at positions 0–2 and 3–5, so they rely on that text being in HH:MM form.
     */
    @SuppressLint("SetTextI18n")
    protected fun showTimePicker() {
        val dialog = TimePicker(this, TimePicker.HOUR_24)
        dialog.setUseWeight(false)
        dialog.setCycleDisable(false)
        dialog.setRangeStart(0, 0)
        dialog.setRangeEnd(23, 59)
        dialog.setSelectedItem(Calendar.getInstance()[Calendar.HOUR_OF_DAY], Calendar.getInstance()[Calendar.MINUTE])
        dialog.setTopLineVisible(false)
        dialog.setTextPadding(ConvertUtils.toPx(this, 15f))
        dialog.setOnTimePickListener { hour, minute ->
            when (timeMode) {
                "1" -> {
                    tvStartDate!!.text = "$hour:$minute"
                }
                "2" -> {
                    // In mode "2" a time later than the custom field's time is refused with a
                    // toast and the field is left unchanged.
                    if (hour.toInt() > tvCustomTime!!.text.toString().substring(0, 2).toInt()) {
                        ToastUtil.showToast("开始时间必须小于结束时间")
                    } else if (hour.toInt() == tvCustomTime!!.text.toString().substring(0, 2).toInt() && minute.toInt() > tvCustomTime!!.text.toString().substring(3, 5).toInt()) {
                        ToastUtil.showToast("开始时间必须小于结束时间")
                    } else {
                        tvEndDate!!.text = "$hour:$minute"
                    }
                }
                "3" -> {
                    // In mode "3" a time earlier than the end field's time is refused. For
                    // example, with the end field at "09:30", picking 09:15 compares 30 > 15 and
                    // shows the toast.
                    if (tvEndDate!!.text.toString().substring(0, 2).toInt() > hour.toInt()) {
                        ToastUtil.showToast("开始时间必须小于结束时间")
                    } else if (tvEndDate!!.text.toString().substring(0, 2).toInt() == hour.toInt() && tvEndDate!!.text.toString().substring(3, 5).toInt() > minute.toInt()) {
                        ToastUtil.showToast("开始时间必须小于结束时间")
                    } else {
                        tvCustomTime!!.text = "$hour:$minute"
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * Handles the taps from the subscription popup, whose views are all bound to this activity in
     * showDateFilterPopup.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        view.id.let { id ->
            when (id) {
                R.id.cancel -> {
                    filterPopup?.dismiss()
                }
                // Switches the check marks only when the other option is checked, so repeated taps
                // on the same option do nothing.
                R.id.layout1 -> {
                    if (dateTab == "2") {
                        checkImageFirst!!.setImageDrawable(resources.getDrawable(R.drawable.check_yes))
                        checkImageSecond!!.setImageDrawable(resources.getDrawable(R.drawable.check_no))
                        dateTab = "1"
                    }
                }
                R.id.layout2 -> {
                    if (dateTab != "2") {
                        checkImageFirst!!.setImageDrawable(resources.getDrawable(R.drawable.check_no))
                        checkImageSecond!!.setImageDrawable(resources.getDrawable(R.drawable.check_yes))
                        dateTab = "2"
                    }
                }
                // Refuses to submit when the label field is empty after trimming characters at or
                // below a space. Otherwise it submits with the times of the checked option.
                R.id.tv_yes -> {
                    if (TextUtils.isEmpty(keywordInput!!.text.toString().trim { c -> c <= ' ' })) {
                        ToastUtil.showToast("订阅标签不能为空")
                        return
                    }
                    // With option "1" the start field's text is passed as both the start and the
                    // end time; with option "2" the end and custom fields are used.
                    if (dateTab == "1") {
                        submitDateFilter(tvStartDate!!.text.toString(), tvStartDate!!.text.toString(), keywordInput!!.text.toString())
                    } else if (dateTab == "2") {
                        submitDateFilter(tvEndDate!!.text.toString(), tvCustomTime!!.text.toString(), keywordInput!!.text.toString())
                    }
                }
                R.id.tv_sort1 -> {
                    timeMode = "1"
                    showTimePicker()
                }
                R.id.tv_sort2 -> {
                    timeMode = "2"
                    showTimePicker()
                }
                R.id.tv_sort3 -> {
                    timeMode = "3"
                    showTimePicker()
                }
            }
        }
    }

    /**
     * The popup and its adapter are built only on the first call; later tab taps refill the
     * existing conditionsAdapter before calling this, so the popup shows the newly tapped
     * aggregation.
     */
    protected fun showConditionsPopup() {
        if (null == conditionsPopup) {
            val view = LayoutInflater.from(this)
                    .inflate(R.layout.popup_filter_list_layout, null)

            conditionsPopup = ConditionsPopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isFocusable = true
                isOutsideTouchable = true
                setBackgroundDrawable(BitmapDrawable(null, ""))
            }

            view.findViewById<View>(R.id.close).setOnClickListener {
                conditionsPopup?.dismiss()
            }
            mConditionsDialogReset = view.findViewById(R.id.reset)
            mConditionsDialogConfirm = view.findViewById(R.id.sure)
            // Reset empties the shared filter list and refreshes the strip. It then unticks all
            // aggregation items, redraws the condition list and restarts the search before
            // closing.
            mConditionsDialogReset.setOnClickListener {
                mSearchSelectedFilters.clear()
                refreshSelectedFilters()
                clearSelections()
                conditionsAdapter?.notifyDataSetChanged()
                resetAndSearch()
                conditionsPopup?.dismiss()
            }
            mConditionsDialogConfirm.setOnClickListener {
                conditionsPopup?.dismiss()
            }
            mConditionsFilterList = view.findViewById(R.id.condition_filters_list_view)
            filterConditionsList = buildFilterConditions(selectedAggregation!!)
            conditionsAdapter = ExpandableSearchFilterConditionsItemAdapter(filterConditionsList)
            mConditionsFilterList.adapter = conditionsAdapter
            mConditionsFilterList.layoutManager = LinearLayoutManager(this)
        }
        // Anchored below the tab row so the condition list drops down under the tapped tab.
        conditionsPopup?.showAsDropDown(mSearchTabs)
    }

    /**
     * Builds the subscription popup once and reuses it. Each call dims the activity window to half
     * opacity and centres the popup on the root view.
     */
    protected fun showDateFilterPopup() {
        if (null == filterPopup) {
            filterPopup = object : BasePopup(this, R.layout.dialog_product, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) {
                override fun onContentInflated(view: View) {
                    // Each inflation starts with option "1" checked for the date mode.
                    dateTab = "1"
                    layoutFirst = view.findViewById<View>(R.id.layout1) as LinearLayout
                    layoutSecond = view.findViewById<View>(R.id.layout2) as LinearLayout
                    keywordInput = view.findViewById<View>(R.id.et_name) as EditText
                    checkImageFirst = view.findViewById<View>(R.id.check_image1) as ImageView
                    checkImageSecond = view.findViewById<View>(R.id.check_image2) as ImageView
                    tvStartDate = view.findViewById<View>(R.id.tv_sort1) as TextView
                    tvEndDate = view.findViewById<View>(R.id.tv_sort2) as TextView
                    tvCustomTime = view.findViewById<View>(R.id.tv_sort3) as TextView
                    tvSortSecond = view.findViewById<View>(R.id.cancel) as TextView
                    tvSortFirst = view.findViewById<View>(R.id.tv_yes) as TextView
                    layoutFirst!!.setOnClickListener(this@SearchResultActivity)
                    layoutSecond!!.setOnClickListener(this@SearchResultActivity)
                    tvStartDate!!.setOnClickListener(this@SearchResultActivity)
                    tvEndDate!!.setOnClickListener(this@SearchResultActivity)
                    tvCustomTime!!.setOnClickListener(this@SearchResultActivity)
                    tvSortSecond!!.setOnClickListener(this@SearchResultActivity)
                    tvSortFirst!!.setOnClickListener(this@SearchResultActivity)
                }
            }
            // The popup takes 4/5 of the screen width and 5/12 of its height; on a 1080×1920
            // screen that is 864×800 pixels.
            val mDisplayMetrics = resources.displayMetrics
            filterPopup?.width = mDisplayMetrics.widthPixels * 4 / 5
            filterPopup?.height = mDisplayMetrics.heightPixels * 5 / 12
        }
        setWindowAlpha(0.5f)
        filterPopup?.showAtLocation(mRootView, Gravity.CENTER, 0, 0)
    }

    /**
     * Shows the filter strip only when there is at least one filter. The adapter is created once
     * over the shared list, and later calls just notify it.
     */
    protected fun refreshSelectedFilters() {
        mSearchSelectedFiltersList.visibility = if (mSearchSelectedFilters.size > 0) View.VISIBLE else View.GONE
        if (mSearchSelectedFiltersList.adapter == null) {
            mSearchSelectedFiltersList.adapter = FilterTagAdapter(mSearchSelectedFilters, this, mSearchSelectedFiltersList)
            mSearchSelectedFiltersList.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    // The aggregation flag is cleared before removing from the list, because the
                    // filter is looked up by position and that position no longer holds it after
                    // removeAt.
                    removeFilterFromAggregations(mSearchSelectedFilters[position])
                    mSearchSelectedFilters.removeAt(position)
                    mSearchSelectedFiltersList?.adapter?.notifyDataChanged()
                    resetAndSearch()
                    return true
                }
            })
        } else {
            mSearchSelectedFiltersList.adapter.notifyDataChanged()
        }
    }

    /**
     * Turns an aggregation into a two-level list: each ItemList entry becomes an expandable item
     * holding one FilterItem per sub-item. A null aggregation or empty ItemList gives an empty
     * list.
     */
    protected fun buildFilterConditions(aggregation: SearchMainFilingResultNew.AggregationsBean?): ArrayList<MultiItemEntity> {
        if (aggregation != null && !aggregation.ItemList.isNullOrEmpty()) {
            val size = aggregation.ItemList.size
            val res = ArrayList<MultiItemEntity>()
            for (i in 0 until size) {
                val level0 = ExpandableFilterItem(aggregation.ItemList[i])
                val sizeCate = aggregation.ItemList[i].SubItems.size
                for (j in 0 until sizeCate) {
                    val level1 = FilterItem(aggregation.ItemList[i].SubItems[j])
                    level0.addSubItem(level1)
                }
                res.add(level0)
            }
            return res
        }
        return ArrayList()
    }

    /**
     * Sends the current search, with the given start and end times and label, to
     * SubscribeController instead of running it, then closes the popup. The pageNum at that moment
     * is sent too.
     */
    protected fun submitDateFilter(mTvTime1: String, mTvTime2: String, label: String) {
        val request = buildRequest()
        request.StartDate = mTvTime1
        request.EndDate = mTvTime2
        request.SubscriptionLabel = label
        SubscribeController.setSubscription(request)
        filterPopup?.dismiss()
    }

    /**
     * Changes the whole activity window's opacity; showDateFilterPopup passes 0.5 to dim the
     * screen behind the popup.
     */
    protected fun setWindowAlpha(alpha: Float) {
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * Wires the bottom dialog's close button, title and tag list. Picking a tag adds the pending
     * hit to that favourites tag and marks the hit as favourite so the list redraws its state.
     */
    protected fun initCollectionDialog(view: View) {
        view.findViewById<TextView>(R.id.secondary_action1).setOnClickListener { collectionDialog?.dismiss() }
        view.findViewById<TextView>(R.id.collection_dialog_title).text = "收藏到"
        val lv = view.findViewById<View>(R.id.list) as ListView
        lv.adapter = mCollectionListDialogAdapter
        lv.setOnItemClickListener { _, _, position, _ ->
            if (favSelectEvent != null) {
                val bean = UserAddFavourRequest.FavTagBean(
                        mCollectionFavTags[position].Tag, mCollectionFavTags[position].ShowTag,
                        mCollectionFavTags[position].Total, mCollectionFavTags[position].TimeStamp)
                FavouriteRepository.addFavourite(bean, favSelectEvent!!.favBean)
                favSelectEvent!!.hitBean.Source!!.IsFav = true
                resultAdapter?.notifyDataSetChanged()
            }
            // The confirmation toast and the dismiss happen even when no favourite event is
            // pending.
            ToastUtil.showToast("已添加至“" + mCollectionFavTags[position].ShowTag + "”")
            collectionDialog?.dismiss()
        }
    }

    /**
     * Opens the tag picker for the pending hit. With no tags loaded yet, it asks the repository to
     * load them and still shows the dialog, whose adapter is notified before showing.
     */
    protected fun showFavSelectDialog() {
        if (mCollectionFavTags.isNullOrEmpty()) {
            ToastUtil.showToast("正在获取收藏夹，请稍后")
            FavouriteRepository.loadFavTags()
        }
        collectionDialog =
                BottomDialog.create(supportFragmentManager)
                        .setViewListener(BottomDialog.ViewListener { v ->
                            initCollectionDialog(v)
                        })
                        .setLayoutRes(R.layout.dialog_list_layout)
                        .setDimAmount(0.1f).setTag("CollectionListBottomDialog") as BottomDialog
        mCollectionListDialogAdapter.notifyDataSetChanged()
        collectionDialog?.show()
    }

    /**
     * Adds a filter chosen elsewhere and restarts the search; the strip is refreshed first so it
     * shows the new filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAddSearchFilterEvent(event: AddSearchFilterEvent) {
        // At most one date filter is kept: any filter whose Id starts with "date:" is removed
        // before the new one is added. Adding "date:30d" over "date:7d" therefore replaces it.
        if (event.filter.Id.startsWith("date:")) {
            val iterator = mSearchSelectedFilters.listIterator()
            while (iterator.hasNext()) {
                if (iterator.next().Id.startsWith("date:")) {
                    iterator.remove()
                }
            }
        }
        mSearchSelectedFilters.add(event.filter)
        refreshSelectedFilters()
        resetAndSearch()
    }

    /**
     * Removes the first entry equal to the event's filter, then refreshes the strip and restarts
     * the search; if nothing matches, the search is still rerun.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRemoveSearchFilterEvent(event: RemoveSearchFilterEvent) {
        mSearchSelectedFilters.remove(event.filter)
        refreshSelectedFilters()
        resetAndSearch()
    }

    /**
     * Remembers which hit asked to be saved so that initCollectionDialog can use it when a tag is
     * picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSearchResultListCallFavSelectEvent(event: SearchResultListCallFavSelectEvent) {
        favSelectEvent = event
        showFavSelectDialog()
    }

    /**
     * Handles each page of results. It stops the spinner and shows the total in the title, then
     * appends the hits. It marks the list finished on a short page and rebuilds the tabs from the
     * response's aggregations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSearchMainFilingSimpleResult(event: SearchMainFilingResultNew) {
        mSwipeRefreshLayout.isRefreshing = false
        mTvTitle.text = SpanHighlighter.highlight(this, "找到" + StringUtils.formatAmount("" + event.Total) + "个结果", StringUtils.formatAmount("" + event.Total), 4)
        // The first response creates the adapter with that event's data and the load-more and
        // item-click listeners. Later responses, including those after resetAndSearch, only add
        // their hits to the existing adapter.
        if (null == resultAdapter) {
            resultAdapter = SearchResultListAdapter(event)
            resultAdapter?.sector = searchSector()
            resultAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMore() }, mContentList)
            resultAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, pos ->
                val source = event.Hits!![pos].Source!!
                startActivity(Intent(this@SearchResultActivity, WebViewActivity::class.java)
                        .putExtra("url", source.Href).putExtra("shareUrl", source.ShareHref).putExtra("title", source.Title))
            })
            mContentList.adapter = resultAdapter
        } else {
            resultAdapter!!.data.addAll(event.Hits!!)
            resultAdapter!!.notifyDataSetChanged()
        }
        resultAdapter!!.loadMoreComplete()
        // A page with fewer hits than the 20 requested in buildRequest is taken as the last one,
        // so load-more is ended and the footer is shown below the list.
        if (event.Hits!!.size < 20) {
            resultAdapter!!.loadMoreEnd(true)
            if (null != footerView.parent) {
                (footerView.parent as ViewGroup).removeView(footerView)
            }
            resultAdapter!!.addFooterView(footerView)
        }
        // Tabs are rebuilt from each response; when the response has no aggregations the row is
        // hidden and the previous aggregations field is left as it was.
        if (showTabs) {
            if (event.Aggregations.isNullOrEmpty()) {
                mSearchTabs.visibility = View.GONE
            } else {
                aggregations = event.Aggregations
                mSearchTabs.visibility = View.VISIBLE
                tabsAdapter = SearchTabsAdapter(event.Aggregations)
                // A tap selects the aggregation at that tab position and rebuilds its condition
                // tree. The tree is copied into the popup's adapter when one exists, and the popup
                // is then shown.
                tabsAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, i ->
                    selectedAggregation = aggregations!![i]
                    filterConditionsList = buildFilterConditions(selectedAggregation)
                    conditionsAdapter?.let {
                        it.data.clear()
                        it.data.addAll(filterConditionsList)
                        it.notifyDataSetChanged()
                    }
                    showConditionsPopup()
                })
                mSearchTabs.adapter = tabsAdapter
            }
        } else {
            mSearchTabs.visibility = View.GONE
        }
    }
}
