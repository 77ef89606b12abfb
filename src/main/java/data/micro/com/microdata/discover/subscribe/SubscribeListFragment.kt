/*
 * Shows a paged list of subscription hits for one label and sector pair. Requests go through
 * SubscribeController, and results come back to the greenrobot EventBus handlers below on the main
 * thread. initViews binds the views, initData starts the refresh and requests page 1 plus the
 * label detail, and onReceiveSubscriptionResult builds or extends the adapter. A favourite-select
 * event opens a bottom dialog of favourite tags, and choosing a tag adds the favourite through
 * FavouriteRepository. The detail dialog opens only once labelDetail has arrived through its own
 * event.
 */
package data.micro.com.microdata.discover.subscribe

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import me.shaohui.bottomdialog.BottomDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.common.log.LogUtils

import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.event.SubscribeListCallFavSelectEvent
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionLabelDetailResult
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionResult
import data.micro.com.microdata.collection.FavouriteTagsAdapter
import data.micro.com.microdata.homepage.activity.WebViewActivity
import data.micro.com.microdata.session.FavouriteRepository
import data.micro.com.microdata.session.SubscribeController
import data.micro.com.microdata.util.ToastUtil

class SubscribeListFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_subscribe_list

    private lateinit var contentList: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var latestSubscribeNumText: TextView
    private lateinit var checkSubscribeConditionText: TextView

    /**
     * label and sector identify this list; every handler compares an event's pair with them and
     * ignores events carrying a different pair.
     */
    private var label: String = ""
    private var sector = 0
    /**
     * Set from event.Latest only when that is positive, and reduced by one on each item click; the
     * text is hidden once it drops to 0 or below.
     */
    private var latestCount = 0
    private var adapter: SubscribeListAdapter? = null
    private var detailDialog: BottomDialog? = null
    private var collectionListDialog: BottomDialog? = null
    /**
     * Next page to request; requestSubscribeList sends the current value and then increments it,
     * so after initData it holds 2.
     */
    private var pageNo = 1

    /**
     * Bound to FavouriteRepository.favTags on first access; the dialog adapter is built over this
     * list, and dialog positions index into it.
     */
    private val collectionFavTags: ArrayList<RetrieveFavouriteTagsResult.CollectionFavTagsBean> by lazy {
        FavouriteRepository.favTags
    }

    private val collectionListDialogAdapter: FavouriteTagsAdapter by lazy {
        FavouriteTagsAdapter(requireContext(), collectionFavTags, R.layout.item_home_page_collection_item).apply {
            setHighlightEnabled(false)
        }
    }

    private var labelDetail: RetrieveSubscriptionLabelDetailResult? = null
    /**
     * A single "no data" footer instance, shown after a short page; it is detached from any
     * previous parent before being added again.
     */
    private val footerView by lazy {
        View.inflate(activity, R.layout.view_no_data, null)
    }

    /** 收藏在哪里 **/
    var favSelectEvent: SubscribeListCallFavSelectEvent? = null
        /**
         * Holds the last matching favourite-select event; bindCollectionDialog reads its favBean
         * and hitBean when a tag is chosen.
         */
        private set

    /***********************************
    生命周期
     **********************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, label stays "" and sector stays 0; sector 0 also hides the
        // check-condition link in initViews.
        arguments?.let {
            label = it.getString("SUBSCRIBE_LABEL") ?: ""
            sector = it.getInt("SUBSCRIBE_SECTOR")
        }
    }

    private fun showCollectionListDialog() {
        // An empty tag list triggers a load, but the dialog is still shown; it may list nothing
        // until the adapter is notified again.
        if (collectionFavTags.isNullOrEmpty()) {
            ToastUtil.showToast("正在获取收藏夹，请稍后")
            FavouriteRepository.loadFavTags()
        }
        // A new dialog is built on every call, unlike detailDialog, which is reused.
        collectionListDialog =
            BottomDialog.create(parentFragmentManager)
                .setViewListener { collectionDialogView -> bindCollectionDialog(collectionDialogView) }
                .setLayoutRes(R.layout.dialog_home_page_item_collection_list)
                .setDimAmount(0.1f)
                .setTag("CollectionListBottomDialog")

        // Refreshes the shared adapter so tags loaded since the last opening are listed.
        collectionListDialogAdapter.notifyDataSetChanged()
        collectionListDialog?.show()
    }

    private fun showDetailDialog() {
        // Without detail data, the method re-requests it and returns; the user must tap again
        // after onRetrieveSubscriptionLabelDetail stores the result.
        if (labelDetail == null) {
            ToastUtil.showToast("订阅详情正在获取，请稍后")
            SubscribeController.retrieveSubscriptionLabelDetail(sector, label)
            return
        }
        // Built once and reused afterwards; labelDetail is already non-null here, so the view
        // listener fills the layout with real data.
        if (detailDialog == null) {
            detailDialog = BottomDialog.create(parentFragmentManager)
                .setViewListener { dialogView -> bindDetailDialog(dialogView) }
                .setLayoutRes(R.layout.dialog_check_subscribe_condition)
                .setDimAmount(0.1f)
                .setTag("BottomDialog")
                .show() as BottomDialog
        } else {
            detailDialog?.show()
        }
    }

    private fun updateLatestNumText() {
        // Example: Latest 3 shows "最新3条订阅消息"; after three item clicks latestCount is 0 and the
        // text is hidden.
        if (latestCount > 0) {
            latestSubscribeNumText.text = "最新${latestCount}条订阅消息"
            latestSubscribeNumText.visibility = View.VISIBLE
        } else {
            latestSubscribeNumText.visibility = View.GONE
        }
    }

    /** 列表初始化 */
    private fun setupRecyclerView() {
        contentList.setHasFixedSize(true)
        contentList.layoutManager = LinearLayoutManager(contentList.context)
        swipeRefreshLayout.apply {
            setColorSchemeColors(Color.parseColor("#0862dd"))
            // A pull-to-refresh restarts from page 1 instead of appending.
            setOnRefreshListener { reloadFirstPage() }
        }
    }

    /** 加载下一页 */
    private fun loadNextPage() {
        // Has no page logic of its own; it relies on pageNo having been advanced by the previous
        // request.
        requestSubscribeList()
    }

    /** 加载第n页  */
    private fun requestSubscribeList() {
        LogUtils.log(logTag, "fragment=$this, label=$label sector=$sector, pageNO=$pageNo")
        SubscribeController.retrieveSubscriptionResults(label, sector, pageNo)
        // The page advances when the request is sent, not when a response arrives, so a request
        // with no response still moves to the next page number.
        pageNo++
    }

    /** 重新加载第一页 */
    private fun reloadFirstPage() {
        // pageNo is reset and the adapter emptied, footer included, so the coming response is
        // appended into an empty list through the else branch of onReceiveSubscriptionResult.
        pageNo = 1
        adapter?.run {
            data.clear()
            removeFooterView(footerView)
            notifyDataSetChanged()
        }
        requestSubscribeList()
    }

    /** 首次加载初始化数据 */
    override fun initData() {
        // The spinner stays on until the first result event arrives and turns it off.
        swipeRefreshLayout.isRefreshing = true
        requestSubscribeList()
        // Fetching the detail up front means the detail dialog usually has data on the first tap.
        SubscribeController.retrieveSubscriptionLabelDetail(sector, label)
    }

    /** 订阅具体收藏事件响应 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscribeListCallFavSelectEvent(event: SubscribeListCallFavSelectEvent) {
        // The event is stored before the dialog opens because the dialog's item click reads
        // favSelectEvent.
        if (event.sector == sector && event.Label == label) {
            favSelectEvent = event
            showCollectionListDialog()
        }
    }

    /** 订阅详情 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrieveSubscriptionLabelDetail(event: RetrieveSubscriptionLabelDetailResult) {
        // Only a detail for this pair is kept; showDetailDialog and bindDetailDialog read it.
        if (sector == event.sector && label == event.label) {
            labelDetail = event
        }
    }

    /**
     * 订阅内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscriptionResult(event: RetrieveSubscriptionResult) {
        // The spinner is stopped for every result event, including events for another pair.
        swipeRefreshLayout.isRefreshing = false
        if (sector == event.Sector && label == event.Label) {
            if (event.Latest > 0) {
                latestCount = event.Latest
                updateLatestNumText()
            }
            // The first matching result creates the adapter with that page's hits. Each item click
            // marks the hit through updateSubscriptionFiling with its Id, lowers the unread count
            // and opens WebViewActivity with url, shareUrl and title extras. Later results are
            // appended to the existing data instead.
            if (adapter == null) {
                adapter = SubscribeListAdapter(event.Hits!!).apply {
                    position = sector
                    filter = label
                    setOnLoadMoreListener({ loadNextPage() }, contentList)
                    setOnItemClickListener { _, _, position ->
                        //去详情
                        val hit = event.Hits!![position]
                        val source = hit.Source!!
                        SubscribeController.updateSubscriptionFiling(hit.Id.toString())
                        latestCount--
                        updateLatestNumText()
                        startActivity(
                            Intent(activity, WebViewActivity::class.java)
                                .putExtra("url", source.Href)
                                .putExtra("shareUrl", source.ShareHref)
                                .putExtra("title", source.Title)
                        )
                    }
                }
                contentList.adapter = adapter
            } else {
                adapter!!.data.addAll(event.Hits!!)
                adapter?.notifyDataSetChanged()
            }
            swipeRefreshLayout.isRefreshing = false
            adapter!!.loadMoreComplete()
            // A page shorter than 20 hits counts as the last one. Example: 45 hits arrive as 20,
            // 20 and 5; the third response ends load-more and adds the footer.
            if (event.Hits!!.size < 20) {
                adapter?.loadMoreEnd(true)
                // An Android View can have only one parent, so the footer is removed from the old
                // parent before addFooterView.
                if (footerView.parent != null) {
                    (footerView.parent as ViewGroup).removeView(footerView)
                }
                adapter?.addFooterView(footerView)
            }
        }
    }

    override fun initViews() {
        contentList = rootView.findViewById(R.id.mSubscribeContentList)
        swipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout)
        latestSubscribeNumText = rootView.findViewById(R.id.latest_subscribe_num)
        checkSubscribeConditionText = rootView.findViewById(R.id.tv_check_subscribe)
        checkSubscribeConditionText.setOnClickListener { showDetailDialog() }
        // Sector 0 has no condition detail to show, so the link is hidden.
        if (sector == 0) checkSubscribeConditionText.visibility = View.GONE
        setupRecyclerView()
    }

    /***********************************
    收藏事件
     **********************************/
    private fun bindCollectionDialog(view: View) {
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { collectionListDialog?.dismiss() }
        view.findViewById<TextView>(R.id.collection_dialog_title).text = "收藏到"
        view.findViewById<ListView>(R.id.lv_collection_list).apply {
            adapter = collectionListDialogAdapter
            // Picking a tag copies its Tag, ShowTag, Total and TimeStamp into a FavTagBean, adds
            // the favourite and marks the clicked hit's Source as IsFav. The toast and dismiss run
            // even when favSelectEvent is null.
            onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    favSelectEvent?.let { favClickEvent ->
                        val favTag = collectionFavTags[position]
                        val addBean = UserAddFavourRequest.FavTagBean(
                            favTag.Tag,
                            favTag.ShowTag,
                            favTag.Total,
                            favTag.TimeStamp
                        )
                        FavouriteRepository.addFavourite(addBean, favClickEvent.favBean)
                        favClickEvent.hitBean.Source!!.IsFav = true
                        // Qualified with the fragment because inside the ListView apply block a
                        // bare adapter would mean the ListView's own adapter.
                        this@SubscribeListFragment.adapter!!.notifyDataSetChanged()
                    }
                    ToastUtil.showToast("已添加至“${collectionFavTags[position].ShowTag}”")
                    collectionListDialog?.dismiss()
                }
        }
    }

    /***********************************
    订阅详情
     **********************************/
    private fun buildStrikeUnderlineText(condition1: String, condition2: String, condition3: String): Spannable {
        // Joins the three parts with single spaces, leaves the first plain, underlines the second
        // and strikes the third. Example: "a", "bc", "d" gives "a bc d", with the underline on
        // [2,4) = "bc" and the strike on [5,6) = "d".
        val prefix = condition1
        val line1 = condition2
        val line2 = condition3
        val spannable = SpannableString("$prefix $line1 $line2")
        val strikeSpan = StrikethroughSpan()
        val line2Span = UnderlineSpan()
        spannable.setSpan(line2Span, prefix.length + 1, line1.length + prefix.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(strikeSpan, line1.length + prefix.length + 2, prefix.length + line1.length + line2.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun bindDetailDialog(dialogView: View) {
        // The title and label name always come from label, but each condition field is set only
        // when detail data exists.
        dialogView.findViewById<TextView>(R.id.tv_detail_close).setOnClickListener { detailDialog?.dismiss() }
        dialogView.findViewById<TextView>(R.id.subscribe_dialog_title).text = "$label" + "详情"
        dialogView.findViewById<TextView>(R.id.subscribe_label_name).text = label
        labelDetail?.let {
            if (!it.stockCode.isNullOrBlank()) {
                dialogView.findViewById<TextView>(R.id.subscribe_org).text = it.stockCode
            }
            // A section is filled only when at least one of its must, should or must-not parts is
            // non-blank; otherwise the layout's default text stays.
            if (!it.titleMust.isNullOrBlank() || !it.titleShould.isNullOrBlank() || !it.titleMustNot.isNullOrBlank()) {
                dialogView.findViewById<TextView>(R.id.subscribe_title).text =
                    buildStrikeUnderlineText(it.titleMust, it.titleShould, it.titleMustNot)
            }
            if (!it.subTitleMust.isNullOrBlank() || !it.subTitleShould.isNullOrBlank() || !it.subTitleMustNot.isNullOrBlank()) {
                dialogView.findViewById<TextView>(R.id.subscribe_chapter).text =
                    buildStrikeUnderlineText(it.subTitleMust, it.subTitleShould, it.subTitleMustNot)
            }
            if (!it.contentMust.isNullOrBlank() || !it.contentShould.isNullOrBlank() || !it.contentMustNot.isNullOrBlank()) {
                dialogView.findViewById<TextView>(R.id.subscribe_content).text =
                    buildStrikeUnderlineText(it.contentMust, it.contentShould, it.contentMustNot)
            }
        }
    }
}
