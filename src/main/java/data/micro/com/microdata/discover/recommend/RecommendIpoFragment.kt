/*
 * Shows a paged list of IPO recommendation items for one sector and opens IPODetailActivity for a
 * tapped item. requestPage asks RecommendApi for the current page and advances pageNo. Results
 * come back over EventBus on the main thread and are filtered by sector. The first matching result
 * builds the adapter, and later ones are appended to it. A page with fewer than 20 items ends
 * load-more and adds a footer.
 */
package data.micro.com.microdata.discover.recommend

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.testsearchbean.RetrieveRecommendationDocumentResult
import data.micro.com.microdata.session.RecommendApi
import com.common.log.LogUtils

class RecommendIpoFragment : BaseFragment() {

    /**
     * 推荐列表所属扇区
     */
    private var sector = 0
    private lateinit var contentList: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private var ipoAdapter: RecommendListAdapterIPO? = null
    /**
     * Next page to request; it is incremented as each request is sent, so it counts requests made,
     * not pages received.
     */
    private var pageNo: Int = 1

    private fun setupRecyclerView(){
        contentList.setHasFixedSize(true)
        contentList.layoutManager = LinearLayoutManager(contentList.context)
        refreshLayout.setColorSchemeColors(Color.parseColor("#0862dd"))
        // Pull-to-refresh is turned off, so the spinner appears only when initData starts it for
        // the first load.
        refreshLayout.isEnabled = false
    }
    private val onLoadMoreRequested = BaseQuickAdapter.RequestLoadMoreListener {
        requestPage()
    }
    private fun requestPage(){
        LogUtils.d(logTag, "fragment=${this@RecommendIpoFragment}, sector=${this@RecommendIpoFragment.sector}, pageNO=${pageNo}")
        RecommendApi.retrieveRecommendationDocument(this@RecommendIpoFragment.sector, pageNo)
        pageNo += 1
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            // A missing "SECTOR" argument leaves the sector at 0.
            this@RecommendIpoFragment.sector = it.getInt("SECTOR")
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRetrieveRecommendationDocumentResult(event: RetrieveRecommendationDocumentResult){
        // Every instance of this fragment receives every result on the bus, so results for other
        // sectors are ignored here.
        if (this@RecommendIpoFragment.sector != event.Sector){
            return
        }
        refreshLayout.isRefreshing = false
        var adp = this@RecommendIpoFragment.ipoAdapter
        if (adp==null){
            // The first page creates the adapter and wires load-more to this RecyclerView; the
            // click handler reads issuer and status by position from this event's IpoItems.
            adp = RecommendListAdapterIPO(event.IpoItems!!).apply{
                setOnLoadMoreListener(onLoadMoreRequested, this@RecommendIpoFragment.contentList)
                setOnItemClickListener{ _, _, position ->
                    val bean = event.IpoItems!![position]
                    startActivity(Intent(this@RecommendIpoFragment.context, IPODetailActivity::class.java)
                            .putExtra("ipo_issuer", bean.Issuer)
                            .putExtra("ipo_status",bean.Status)
                    )
                }
                this@RecommendIpoFragment.ipoAdapter = this
            }
            contentList.adapter = adp
        }else{
            // Later pages are appended to the existing adapter data.
            adp.data.addAll(event.IpoItems!!)
            adp.notifyDataSetChanged()
        }
        // Fewer than 20 items marks the last page; for example, 13 items ends load-more and adds
        // the footer, while exactly 20 keeps load-more enabled for one more request.
        ipoAdapter!!.loadMoreComplete()
        if (event.IpoItems!!.size < 20){
            ipoAdapter!!.loadMoreEnd(true)
            ipoAdapter!!.addFooterView(View.inflate(requireContext(),R.layout.footer_load_all,null))
        }

    }

}
