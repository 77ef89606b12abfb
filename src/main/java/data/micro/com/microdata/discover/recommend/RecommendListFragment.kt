/*
 * Shows paged recommendation hits for one sector, with pull-to-refresh, load-more, and adding a
 * hit to a favourites folder through a bottom dialog. Pages are requested through RecommendApi
 * using pageNo, and results arrive over EventBus on the main thread, filtered by sector. The first
 * result creates the adapter, and later results are appended. A refresh resets pageNo and clears
 * the list, while loadingMore and dropNextResult together discard a load-more page still in
 * flight. A RecommendListCallFavSelectEvent is cached and opens a dialog listing
 * FavouriteRepository.favTags; choosing a folder adds the favourite and marks the hit as IsFav.
 */
package data.micro.com.microdata.discover.recommend

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter

import me.shaohui.bottomdialog.BottomDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.event.RecommendListCallFavSelectEvent
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.bean.testsearchbean.RetrieveRecommendationDocumentResult
import data.micro.com.microdata.session.FavouriteRepository
import data.micro.com.microdata.session.RecommendApi
import data.micro.com.microdata.collection.FavouriteTagsAdapter
import data.micro.com.microdata.homepage.activity.WebViewActivity
import data.micro.com.microdata.util.ToastUtil
import com.common.log.LogUtils

class RecommendListFragment : BaseFragment() {

    /**
     * 推荐列表所属扇区
     */
    private var sector = 0
    private lateinit var contentList: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private var adapter: RecommendListAdapter? = null
    /**
     * A single lazily inflated footer, so removeFooterView in resetAndReload removes the same view
     * that addFooterView added.
     */
    private val footerView: View by lazy{
        View.inflate(this.context, R.layout.footer_load_all, null)
    }
    /**
     * 用于收藏时弹出收藏夹列表BottomDialog
     */
    private var bottomDialog: BottomDialog? = null
    /**
     * Reads FavouriteRepository.favTags on first access and keeps that list reference for the
     * fragment's lifetime.
     */
    private val collectionFavTags : ArrayList<RetrieveFavouriteTagsResult.CollectionFavTagsBean> by lazy(CollectionFavTagsProvider)
    private object CollectionFavTagsProvider : () -> ArrayList<RetrieveFavouriteTagsResult.CollectionFavTagsBean>{
        override fun invoke(): ArrayList<RetrieveFavouriteTagsResult.CollectionFavTagsBean> {
            return FavouriteRepository.favTags
        }
    }
    /**
     * Shares collectionFavTags with the dialog's ListView, so the row positions clicked in
     * bindDialogView index the same list.
     */
    private val collectionListAdapter: FavouriteTagsAdapter by lazy {
        FavouriteTagsAdapter(requireContext(), collectionFavTags, R.layout.section_item_search_collection_menu_single).apply {
            setHighlightEnabled(false)
        }
    }
    /**
     * 缓存点击收藏时回调事件
     */
    private var callFavSelectEvent: RecommendListCallFavSelectEvent? = null
    private fun showCollectionDialog() {
        // With no folders loaded yet, a load is started and the dialog still opens, possibly
        // empty.
        if (collectionFavTags.isEmpty()) {
            ToastUtil.showToast("正在获取收藏夹，请稍后")
            FavouriteRepository.loadFavTags()
        }
        // The builder chain's result is cast back to BottomDialog and stored so the cancel button
        // and item clicks can dismiss it.
        bottomDialog = BottomDialog.create(fragmentManager)
                .setViewListener(object : BottomDialog.ViewListener{
                    override fun bindView(v: View?) {
                        bindDialogView(v!!)
                    }
                })
                .setLayoutRes(R.layout.layout_bottom_list_dialog)
                .setDimAmount(0.1f)
                .setTag("CollectionListBottomDialog") as BottomDialog
        // Redraws the folder rows from the list's current contents before the dialog shows.
        collectionListAdapter.notifyDataSetChanged()
        bottomDialog?.show()
    }
    private var pageNo: Int = 1
    /**
     * Set when a reload starts while a load-more page is still pending; that page is then skipped.
     */
    private var dropNextResult = false
    /**
     * True from a load-more request until the next result of this sector arrives.
     */
    private var loadingMore = false

    private fun setupRecyclerView(){
        contentList.setHasFixedSize(true)
        contentList.layoutManager = LinearLayoutManager(contentList.context)
        refreshLayout.setColorSchemeColors(Color.parseColor("#0862dd"))
        // A swipe restarts the list from page 1.
        refreshLayout.setOnRefreshListener{
            resetAndReload()
        }
    }
    private val onLoadMoreRequested = BaseQuickAdapter.RequestLoadMoreListener {
        // Set before the request so resetAndReload can tell that a load-more page is still
        // pending.
        loadingMore = true
        requestPage()
    }
    private fun requestPage(){
        LogUtils.d(logTag, "fragment=${this@RecommendListFragment}, sector=${this@RecommendListFragment.sector}, pageNO=${pageNo}")
        RecommendApi.retrieveRecommendationDocument(this@RecommendListFragment.sector, pageNo)
        pageNo += 1
    }
    /**
     * If page 3 is pending and the user pulls: dropNextResult becomes true, pageNo becomes 1, and
     * page 1 is requested. The next result for this sector is then discarded. The result after it
     * is appended to the cleared list. Before any adapter exists, only pageNo is reset.
     */
    private fun resetAndReload(){
        pageNo = 1
        adapter?.let {
            dropNextResult = loadingMore
            // Resets the adapter's load-more state and drops the footer, so a later short page can
            // add it again.
            it.loadMoreComplete()
            it.data.clear()
            it.removeFooterView(footerView)
            it.notifyDataSetChanged()
        }
        requestPage()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            this@RecommendListFragment.sector = it.getInt("SECTOR")
        }
    }
    override fun getLayoutId() = R.layout.layout_recommend_content_list

    override fun initViews() {
        contentList = rootView.findViewById(R.id.mRecommendContentList)
        refreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout)
        setupRecyclerView()
    }

    override fun initData() {
        refreshLayout.isRefreshing = true
        requestPage()
    }

    /**
     * Read-only access to the cached favourite event, used by the dialog's item click.
     */
    val favSelectEvent
    get() = this@RecommendListFragment.callFavSelectEvent

    @Subscribe(threadMode = ThreadMode.MAIN )
    fun onReceiveRecommendListCallAddFavSelectEvent(event: RecommendListCallFavSelectEvent){
        // Only the fragment whose sector matches caches the event and opens the dialog.
        if (event.sector == this@RecommendListFragment.sector){
            //用于对收藏夹的添加后可以添加到favBean
            this@RecommendListFragment.callFavSelectEvent = event
            showCollectionDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRetrieveRecommendationDocumentResult(event: RetrieveRecommendationDocumentResult){
        if (this@RecommendListFragment.sector != event.Sector){
            return
        }
        // Cleared on every matching result, including one that is then dropped.
        loadingMore = false
        refreshLayout.isRefreshing = false
        if (dropNextResult){
            dropNextResult = false
            return
        }
        var adp = adapter
        if (adp==null){
            // The adapter receives the sector of the first result, and its click handler reads
            // Href, ShareHref and Title by position from this event's Hits.
            adp = RecommendListAdapter(event.Hits!!).apply{
                sector = event.Sector
                setOnLoadMoreListener(onLoadMoreRequested, contentList)
                setOnItemClickListener{ _, _, position ->
                    val sourceBean = event.Hits!![position].Source!!
                    startActivity(Intent(this@RecommendListFragment.context, WebViewActivity::class.java)
                        .putExtra("url", sourceBean.Href)
                        .putExtra("shareUrl", sourceBean.ShareHref)
                        .putExtra("title", sourceBean.Title)
                    )
                }
                this@RecommendListFragment.adapter = this
            }
            contentList.adapter = adp
        }else{
            adp.data.addAll(event.Hits!!)
            adp.notifyDataSetChanged()
        }
        // The 20-item threshold matches the IPO list; for example, 7 hits ends load-more and adds
        // the shared footer.
        adapter!!.loadMoreComplete()
        if (event.Hits!!.size < 20){
            adapter!!.loadMoreEnd(true)
            adapter!!.addFooterView(footerView)
        }

    }


    private fun bindDialogView(v: View){
        val collectionListCancelBtn = v.findViewById(R.id.btn_alert_cancel) as TextView
        collectionListCancelBtn.setOnClickListener{ bottomDialog?.dismiss()}
        val collectionListTitle = v.findViewById(R.id.collection_dialog_title) as TextView
        collectionListTitle.text = "收藏到"
        val collectionListContainer = v.findViewById(R.id.lv_collection_list) as ListView
        collectionListContainer.adapter = collectionListAdapter
        // Builds a FavTagBean from the chosen folder, adds the cached favBean to it, marks the
        // cached hit as IsFav, and redraws the list. The toast and dismiss happen even when no
        // event is cached.
        collectionListContainer.setOnItemClickListener { _, _, position, _ ->
            if (favSelectEvent!=null){
                val favTagBean = UserAddFavourRequest.FavTagBean(collectionFavTags[position].Tag,collectionFavTags[position].ShowTag,collectionFavTags[position].Total,collectionFavTags[position].TimeStamp)
                FavouriteRepository.addFavourite(favTagBean, favSelectEvent!!.favBean)
                favSelectEvent!!.hitBean.Source!!.IsFav = true
                adapter!!.notifyDataSetChanged()
            }
            ToastUtil.showToast("已添加至“${collectionFavTags[position].ShowTag}”")
            bottomDialog?.dismiss()
        }
    }

}
