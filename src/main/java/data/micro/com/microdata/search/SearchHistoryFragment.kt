/*
 * Lists search history for one sector, with swipe-to-refresh and paging. initData, refresh and the
 * load-more listener all request a page through loadPage. Results arrive in the
 * RetrieveSearchHistoryResult subscriber, which builds the adapter on the first delivery and
 * appends on later ones. A footer tip view is attached once the list is complete or has been
 * cleared.
 */
package data.micro.com.microdata.search

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.common.log.LogUtils

import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult
import data.micro.com.microdata.bean.mybean.RetrieveSearchHistoryResult
import data.micro.com.microdata.session.SearchApi
import data.micro.com.microdata.util.ToastUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索历史
 */
class SearchHistoryFragment : BaseFragment() {

	/**
	 * Read once from the arguments and defaults to 0 when absent. It is compared against each
	 * result's Sector.
	 */
	private val sector: Int by lazy {
		arguments?.getInt("SEARCH_HISTORY_SECTOR", 0) ?: 0
	}
	private val label: String by lazy {
		arguments?.getString("SEARCH_HISTORY_LABEL") ?: ""
	}
	private val footerView: View by lazy {
		View.inflate(activity, R.layout.item_search_history_tips, null)
	}
	private var pageNo: Int = 1
	private lateinit var contentList: RecyclerView
	private lateinit var swipeRefreshLayout: SwipeRefreshLayout
	private var adapter: SearchHistoryListAdapter? = null

	override fun initViews() {
		contentList = rootView.findViewById<RecyclerView>(R.id.mSubscribeContentList)
		swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
		initList()
	}

	override fun initData() {
		swipeRefreshLayout.isRefreshing = true
		loadPage()
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_search_history
	}
	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Runs on the main thread for any DeleteHistoryResult event, whatever its sector. The list is
	 * emptied and the footer re-added as its only content.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onReceiveRetrieveDeleteHistoryResult(retrieveDeleteHistoryResult: DeleteHistoryResult) {
		ToastUtil.showToast("清空搜索历史成功")
		adapter?.data?.clear()
		adapter?.notifyDataSetChanged()
		// the footer may still be attached from the last loaded page
		if (adapter != null && footerView.parent != null) {
			(footerView.parent as ViewGroup).removeView(footerView)
		}
		adapter?.addFooterView(footerView)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onReceiveRetrieveSearchHistoryResult(retrieveSearchHistoryResult: RetrieveSearchHistoryResult) {
		// Results whose Sector differs from this fragment's are dropped, so several instances can
		// share one event type.
		if (sector != retrieveSearchHistoryResult.Sector) {
			return
		}
		swipeRefreshLayout.isRefreshing = false
		val searchHistoryList =
			retrieveSearchHistoryResult.Records!!
		if (adapter == null) {
			adapter = SearchHistoryListAdapter(searchHistoryList)
			adapter!!.setOnLoadMoreListener({ this@SearchHistoryFragment.loadMore() }, contentList)
			adapter!!.setOnItemClickListener { adapter, view, position ->
				val intent = Intent(activity, SearchResultActivityFromHistory::class.java)
				intent.putExtra("SEARCH_REQUEST", searchHistoryList[position].SearchRequest)
				startActivity(intent)
			}
			contentList.adapter = adapter
		} else {
			adapter!!.data.addAll(searchHistoryList)
			adapter!!.notifyDataSetChanged()
		}

		swipeRefreshLayout.isRefreshing = false
		adapter!!.loadMoreComplete()
		// A batch of fewer than 20 records ends paging. For example, 7 records turns off load-more
		// and shows the footer, while exactly 20 leaves load-more on for another loadPage.
		if (searchHistoryList.size < 20) {
			adapter!!.loadMoreEnd(true)
			// The footer is first detached from any previous parent, because a View that already
			// has a parent cannot be added again.
			if(footerView.parent!=null){
				(footerView.parent as ViewGroup).removeView(footerView)
			}
			adapter!!.addFooterView(footerView)
		}
	}

	private fun initList() {
		contentList.setHasFixedSize(true)
		contentList.layoutManager = LinearLayoutManager(contentList.context)
		swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#0862dd"))
		swipeRefreshLayout.setOnRefreshListener { refresh() }
	}

	private fun loadMore() {
		loadPage()
	}

	private fun loadPage() {
		LogUtils.Logger.log(logTag, "fragment="+this+", label="+label+" sector="+sector+", pageNO="+pageNo)
		SearchApi.retrieveSearchHistory(sector, pageNo)
		// Incremented right after the request, so pageNo holds the next page to ask for, not the
		// one being shown.
		pageNo++
	}

	private fun refresh() {
		// Resets paging and clears both the list and the footer before asking for page 1 again.
		pageNo = 1
		if (adapter != null) {
			adapter!!.data.clear()
			adapter!!.removeFooterView(footerView)
			adapter!!.notifyDataSetChanged()
		}
		loadPage()
	}
}
