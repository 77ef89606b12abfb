/*
 * Shows the user's saved favourites in a paged, pull-to-refresh list, filtered by a chosen
 * favourites tag, a sector within that tag, and a search keyword. The fragment asks
 * FavouriteRepository to load tags or a page of favourites, and the results come back as EventBus
 * events handled on the main thread. The first tags result picks the first tag and asks for page
 * 1. Each favourites result is appended to the list adapter, which is created, with its
 * swipe-to-delete wiring, when the first result arrives. Every request reads pageNo, sectorIndex,
 * keyword and currentFavTag, so each filter change clears the list before requesting again.
 */
package data.micro.com.microdata.collection

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener

import com.common.log.LogUtils
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.collectionbean.FavouritesBean
import data.micro.com.microdata.bean.collectionbean.RetrieveFavouriteResult
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult.CollectionFavTagsBean
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.homepage.activity.WebViewActivity
import data.micro.com.microdata.session.FavouriteRepository
import data.micro.com.microdata.util.ToastUtil

import me.shaohui.bottomdialog.BottomDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionFragment : BaseFragment() {
    /**
     * Stays null until the first tags result arrives; requestFavourites sends nothing while it is
     * null.
     */
    private var currentFavTag: CollectionFavTagsBean? = null
    private var tagTextView: TextView? = null
    /**
     * Sector value sent with each request; resetPaging sets it back to 0, and filterBySector sets
     * it to the chosen sector's Sector.
     */
    private var sectorIndex = 0
    private lateinit var searchEditText: EditText
    private var collectionListDialog: BottomDialog? = null
    private var filterDialog: BottomDialog? = null
    private lateinit var contentList: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var listAdapter: CollectionListAdapter? = null
    /**
     * Number of the next page to ask for. It goes up as soon as a request is sent, not when the
     * result arrives, so after the first request it is 2.
     */
    private var pageNo = 1
    private var keyword = ""
    /**
     * Adapter for the tag-picker list, built on first use; the preselection of currentFavTag is
     * applied only at that moment.
     */
    private val sectorAdapter: FavouriteTagsAdapter by lazy { FavouriteTagsAdapter(context, FavouriteRepository.favTags, R.layout.item_filter_dialog_item)
            .apply {
                currentFavTag?.let {
                    setShowTotal(false)
                    setSelectedTag(it)
                }
            } }
    /**
     * Adapter for the sector list of the current tag; its items are replaced whenever the current
     * tag changes.
     */
    private val filterAdapter: SectorListAdapter by lazy { SectorListAdapter(context, ArrayList(), R.layout.item_filter_dialog_item)
            .apply {
                currentFavTag?.let { replaceItems(it.SectorBeans) }
            }
    }

    /**
     * A single footer view, inflated once, that is detached and re-added rather than rebuilt.
     */
    private val footerView: View by lazy { View.inflate(activity, R.layout.footer_no_more_data, null) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection
    }

    /**
     * Clears the list and shows the refresh spinner; because this sets sectorIndex to 0, callers
     * must set any new sector afterwards.
     */
    private fun resetPaging() {
        pageNo = 1
        sectorIndex = 0
        listAdapter?.let {
            it.data.clear()
            it.notifyDataSetChanged()
            it.removeFooterView(footerView)
        }
        swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Opens the bottom dialog that lists favourite tags (filled by setupFilterDialog). If tags are
     * still loading, the user gets a toast and a new load is started, but the dialog opens anyway.
     */
    private fun showCollectionListDialog() {
        if (FavouriteRepository.favTags.isNullOrEmpty()) {
            ToastUtil.showToast("正在获取收藏夹，请稍后")
            FavouriteRepository.loadFavTags()
        }

        collectionListDialog = BottomDialog.create(childFragmentManager)
                .setViewListener(BottomDialog.ViewListener { setupFilterDialog(it) })
                .setLayoutRes(R.layout.common_filter_dialog)
                .setDimAmount(.1f)
                .setTag("CollectionListBottomDialog") as BottomDialog
        // Also forces the lazy adapter to be created before the dialog's view listener runs.
        sectorAdapter.notifyDataSetChanged()
        collectionListDialog?.show()
    }

    /**
     * Opens the sector dialog (filled by setupCollectionListDialog), with the same loading check
     * as the tag dialog.
     */
    private fun showFilterDialog() {
        if (FavouriteRepository.favTags.isNullOrEmpty()) {
            ToastUtil.showToast("正在获取收藏夹，请稍后")
            FavouriteRepository.loadFavTags()
        }
        filterDialog = BottomDialog.create(childFragmentManager)
                .setViewListener(BottomDialog.ViewListener { setupCollectionListDialog(it) })
                .setLayoutRes(R.layout.common_collection_list_dialog)
                .setDimAmount(.1f)
                .setTag("CollectionListBottomDialog") as BottomDialog
        filterDialog?.show()
    }

    /**
     * Finds the freshly loaded tag with the same Tag so that its newer SectorBeans are used, or
     * falls back to the old object; currentFavTag must not be null here.
     */
    private fun findMatchingFavTag(): CollectionFavTagsBean {
        for (favTagsBean in FavouriteRepository.favTags) {
            if (favTagsBean.Tag == currentFavTag!!.Tag) {
                return favTagsBean
            }
        }
        return currentFavTag!!
    }

    private fun setupRecyclerView() {
        contentList.setHasFixedSize(true)
        contentList.setLayoutManager(LinearLayoutManager(contentList.getContext()))
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#0862dd"))
        // Pull-to-refresh reloads from page 1 and keeps the current tag, sector and keyword.
        swipeRefreshLayout.setOnRefreshListener { reloadFavourites() }
    }

    private fun loadMore() {
        requestFavourites()
    }

    private fun requestFavourites() {
        // With no tag yet, nothing is sent and pageNo stays the same.
        currentFavTag ?: return
        LogUtils.log(logTag, "tag=" + currentFavTag?.Tag.toString() + " showTag=" + currentFavTag?.ShowTag.toString()
                + ", pageNO=$pageNo")
        FavouriteRepository.loadFavourites(pageNo, currentFavTag!!.Tag, currentFavTag!!.ShowTag,
                keyword, sectorIndex)
        pageNo++
    }

    /**
     * Unlike resetPaging, this keeps sectorIndex and does not turn the spinner on, since the swipe
     * gesture already shows it.
     */
    private fun reloadFavourites() {
        pageNo = 1
        listAdapter?.let {
            it.data.clear()
            it.removeFooterView(footerView)
            it.notifyDataSetChanged()
        }
        requestFavourites()
    }

    /**
     * Only tags are requested here; the first favourites request follows from the tags event, and
     * the spinner runs until that first page arrives.
     */
    override fun initData() {
        FavouriteRepository.loadFavTags()
        swipeRefreshLayout.isRefreshing = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRetrieveFavouriteResult(result: RetrieveFavouriteResult) {

        // A later page: keep the newest result on the adapter and append its favourites to the
        // data already shown.
        listAdapter?.apply {
            favouriteResult = result
            data.addAll(result.Favourites!!)
            notifyDataSetChanged()

        } ?: run {
            // The first page: build the adapter and hook up load-more, item click, and swipe
            // handling, then attach it to the RecyclerView.
            listAdapter = CollectionListAdapter(result)
            listAdapter!!.setOnLoadMoreListener({loadMore()}, contentList)
            listAdapter!!.setOnItemClickListener { adapter, view, position ->
                val favouriteBean = result.Favourites!![position]
                // Opens the favourite in WebViewActivity, passing its link, share link and title
                // as extras.
                startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", favouriteBean.Href)
                        .putExtra("shareUrl", favouriteBean.ShareHref)
                        .putExtra("title", favouriteBean.Title))
            }
            // Captures the favourite when a swipe starts and deletes it through the repository
            // when the swipe completes.
            val simpleItemSwipeListener: OnItemSwipeListener = object: OnItemSwipeListener {
                private var swipedFavourite: UserAddFavourRequest.FavouritesBean? = null

                override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    listAdapter ?: return
                    listAdapter?.data ?: return
                    // Guards against an empty list before indexing by pos.
                    if (listAdapter!!.data == null || listAdapter!!.data.isEmpty() || listAdapter!!.data[pos] == null) return
                    swipedFavourite = listAdapter!!.toFavouriteRequest(listAdapter!!.data[pos] as FavouritesBean)
                }

                override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder,
                                               dX: Float, dY: Float, isCurrentlyActive: Boolean) {
                }

                override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // Deletes only if the swipe start captured an item; the value held is the one
                    // from the most recent swipe start.
                    swipedFavourite?.let {FavouriteRepository.deleteFavourite(null, it) }
                }

                override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                }
            }
            val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(listAdapter!!)
            ItemTouchHelper(itemDragAndSwipeCallback).attachToRecyclerView(contentList)
            // swipe towards start or end
            itemDragAndSwipeCallback.setSwipeMoveFlags(48)
            listAdapter!!.enableSwipeItem()
            listAdapter!!.setOnItemSwipeListener(simpleItemSwipeListener)
            contentList.setAdapter(listAdapter)
        }
        // Ends both the pull-to-refresh spinner and any load-more in progress.
        swipeRefreshLayout.setRefreshing(false)
        listAdapter!!.loadMoreComplete()
        // A page with fewer than 20 favourites, for example 13, counts as the last one: load-more
        // is ended and the footer is shown.
        if (result.Favourites!!.size < 20) {
            listAdapter!!.loadMoreEnd(true)
            // A view can have only one parent, so the footer is taken off any earlier parent
            // before it is added to the adapter again.
            if (footerView.parent != null) {
                val itemParent = footerView.parent as ViewGroup
                itemParent.removeView(footerView)
            }
            if (footerView.parent == null) {
                listAdapter!!.addFooterView(footerView)
            } else {
                val itemParent = footerView.parent as ViewGroup
                itemParent.removeView(footerView)
                listAdapter!!.addFooterView(footerView)
            }
        }
        filterAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRetrieveFavouriteTagsResult(result: RetrieveFavouriteTagsResult) {
        // On the first tags result, select the first tag and request its page 1; if the list is
        // empty, return and leave the spinner running.
        if (currentFavTag == null) {
            if (FavouriteRepository.favTags.isNullOrEmpty()) {
                return
            } else {
                currentFavTag = FavouriteRepository.favTags[0]
                requestFavourites()
            }
        } else {
            // On later tags results, rebind to the matching fresh tag without sending a new
            // favourites request.
            currentFavTag = findMatchingFavTag()
        }

        filterAdapter.replaceItems(currentFavTag!!.SectorBeans)
        filterAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        val searchFrameLayout = rootView.findViewById<ViewGroup>(R.id.search_frame_layout)
        val searchEditText = rootView.findViewById<EditText>(R.id.search_edit_text)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Every edit trims the text and reloads from page 1, so each keystroke sends a
                // request with the current sector and tag.
                keyword = searchEditText.text.toString().trim { it <= ' ' }
                reloadFavourites()
            }
        })
        // The local searchEditText shadows the field, so the field is set here explicitly.
        this.searchEditText = searchEditText

        val tagTextView = rootView.findViewById<TextView>(R.id.txt_history_and_favourite)
        // Puts the down-arrow drawable at the end of the tag label.
        val rightImage = tagTextView.context?.resources?.getDrawable(R.drawable.arrow_down)
        tagTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightImage, null)
        tagTextView.setOnClickListener { showCollectionListDialog() }
        this.tagTextView = tagTextView

        val collectionMoreImageView = rootView.findViewById<ImageView>(R.id.collection_more_image_view)
        collectionMoreImageView.setOnClickListener { showFilterDialog() }
        contentList = rootView.findViewById<RecyclerView>(R.id.mCollectionList)
        swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
        setupRecyclerView()
    }

    /**
     * Fills the sector dialog: tapping a sector filters by it and closes the dialog.
     */
    private fun setupCollectionListDialog(view: View) {

        val txtClose = view.findViewById<TextView>(R.id.txt_close)
        txtClose.setOnClickListener { filterDialog?.dismiss() }
        val listView = view.findViewById<ListView>(R.id.list_view)
        listView.setAdapter(filterAdapter)
        listView.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, position, l ->
            if (currentFavTag == null || currentFavTag!!.SectorBeans == null || currentFavTag!!.SectorBeans.isEmpty() || currentFavTag!!.SectorBeans.size < position + 1) {
                return@OnItemClickListener
            }
            filterBySector(currentFavTag!!.SectorBeans[position].Sector)
            (listView.adapter as SectorListAdapter).setSelectedSector(currentFavTag!!.SectorBeans[position])
            filterDialog?.dismiss()
        })
    }

    /**
     * Because resetPaging sets sectorIndex to 0, the sector is set after it. Choosing sector 3
     * sends a request with sectorIndex 3 and pageNo 1.
     */
    private fun filterBySector(sector: Int) {
        resetPaging()
        sectorIndex = sector
        requestFavourites()
    }

    /**
     * Fills the tag dialog: tapping a tag switches to it, marks it as selected, updates the label
     * and closes the dialog.
     */
    private fun setupFilterDialog(view: View) {

        val txtClose = view.findViewById<TextView>(R.id.txt_close)
        txtClose.setOnClickListener { collectionListDialog?.dismiss() }
        val listView = view.findViewById<ListView>(R.id.list_view)
        listView.setAdapter(sectorAdapter)
        listView.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, position, l ->
            if (FavouriteRepository.favTags.isNullOrEmpty() || FavouriteRepository.favTags.size < position + 1) {
                return@OnItemClickListener
            }
            updateCurrentFavTag(FavouriteRepository.favTags[position])

            (listView.adapter as FavouriteTagsAdapter).setSelectedTag(FavouriteRepository.favTags[position])
            // The header label shows the chosen tag's ShowTag.
            tagTextView!!.setText(FavouriteRepository.favTags[position].ShowTag)
            collectionListDialog?.dismiss()
        })
    }

    /**
     * Picking the tag that is already current does nothing. Otherwise the sector list is swapped,
     * paging and sector are reset, and page 1 of the new tag is requested.
     */
    private fun updateCurrentFavTag(favTagsBean: CollectionFavTagsBean) {
        if (currentFavTag != null && favTagsBean.Tag == currentFavTag!!.Tag) {
            return
        }
        currentFavTag = favTagsBean
        filterAdapter.replaceItems(currentFavTag!!.SectorBeans)
        resetPaging()
        requestFavourites()
    }
}
