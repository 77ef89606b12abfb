/*
 * Binds search hits to subscription list rows, showing or hiding each text field depending on
 * whether the hit's Source has a value for it. The favourite button either deletes an existing
 * favourite directly, or posts a SubscribeListCallFavSelectEvent carrying position, filter, the
 * built favourite request and the hit. In the second case, IsFav is left unchanged here. A hit
 * without a Source gets every field hidden and its click listener removed.
 */
package data.micro.com.microdata.discover.subscribe

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.event.SubscribeListCallFavSelectEvent
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.bean.subscribebean.SubscribeListHitsBean
import data.micro.com.microdata.session.FavouriteRepository
import org.greenrobot.eventbus.EventBus

class SubscribeListAdapter(dataSet: MutableList<SubscribeListHitsBean>)
    : BaseQuickAdapter<SubscribeListHitsBean, BaseViewHolder>(R.layout.item_subscribe_list, dataSet) {
    init {
        // Rows slide in from the left, and with isFirstOnly(true) the animation plays only the
        // first time a row appears.
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
    }

    /**
     * Not used for binding; it is copied into every posted favourite-select event together with
     * filter.
     */
    var position: Int = 0

    var filter: String = ""

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: SubscribeListHitsBean?) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed before.
        val hit = item ?: return
        val source = hit.Source
        source?.run {
            if(!StockCode.isNullOrBlank()) {
                helper.getView<TextView>(R.id.recommend_stockcode).visibility = View.VISIBLE
                helper.setText(R.id.recommend_stockcode, StockCode)
            } else {
                helper.getView<TextView>(R.id.recommend_stockcode).visibility = View.GONE
            }
            if(!Title.isNullOrBlank()){
                helper.getView<TextView>(R.id.recommend_title).visibility = View.VISIBLE
                helper.setText(R.id.recommend_title, Title)
            } else {
                helper.getView<TextView>(R.id.recommend_title).visibility = View.GONE
            }
            // Only the first highlight fragment is shown, and it is rendered as HTML markup.
            var content = item.Highlight?.Content?.firstOrNull()
            if(!content.isNullOrBlank()) {
                helper.getView<TextView>(R.id.recommend_content).visibility = View.VISIBLE
                helper.setText(R.id.recommend_content, Html.fromHtml(content))
            } else {
                helper.getView<TextView>(R.id.recommend_content).visibility = View.GONE
            }
            if(!NoticeType.isNullOrBlank()){
                helper.getView<TextView>(R.id.recommend_tag).visibility = View.VISIBLE
                helper.setText(R.id.recommend_tag, NoticeType)
            } else {
                helper.getView<TextView>(R.id.recommend_tag).visibility = View.GONE
            }
            if(!PublishDate.isNullOrBlank()){
                helper.getView<TextView>(R.id.recommend_time).visibility = View.VISIBLE
                // Keep only the date part of an ISO timestamp
                val text = if(PublishDate!!.contains("T")) PublishDate!!.substring(0, PublishDate!!.indexOf("T")) else PublishDate
                helper.setText(R.id.recommend_time, text)
            } else {
                helper.getView<TextView>(R.id.recommend_time).visibility = View.GONE
            }

            val view = helper.getView<TextView>(R.id.image_notice_fav)
            setFavState(view, IsFav)

            // The listener is set on every bind so that it captures this row's item and not one
            // from an earlier binding of the recycled view.
            view.setOnClickListener {
                val favourite = createFavourite(item)
                // Not yet a favourite: no state changes here. The event hands the request to
                // whoever handles it, along with this adapter's position and filter.
                if (!IsFav) {
                    EventBus.getDefault().post(SubscribeListCallFavSelectEvent(position, filter, favourite, item))
                } else {
                    // Already a favourite: the flag is flipped and the icon updated straight away,
                    // while the delete request goes to FavouriteRepository.
                    IsFav = !IsFav
                    FavouriteRepository.deleteFavourite(null, favourite)
                    setFavState(view, IsFav)
                }
            }
        } ?: run {
            helper.getView<TextView>(R.id.recommend_stockcode).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_title).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_content).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_tag).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_time).visibility = View.GONE
            val view = helper.getView<TextView>(R.id.image_notice_fav)
            setFavState(view, false)
            view.setOnClickListener(null)
        }
    }

    /**
     * Sets both the label and the left icon, so the two always agree: coloured for a favourite,
     * grey otherwise.
     */
    private fun setFavState(view: TextView, isFav: Boolean) {
        if(isFav) {
            view.text = "已收藏"
            view.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.favourite), null, null, null)
        } else {
            view.text = "收藏"
            view.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.favourite_gray), null, null, null)
        }
    }

    /**
     * If Source is null, DocumentKey and NoticeTypeStr stay null. FavContents takes the whole
     * highlight list, not only the first fragment shown in the row.
     */
    private fun createFavourite(bean: SubscribeListHitsBean): UserAddFavourRequest.FavouritesBean{
        val entity = UserAddFavourRequest.FavouritesBean()
        entity.FavContents = bean.Highlight?.Content
        entity.Sector = bean.Sector
        entity.DocumentKey = bean.Source?.Key
        entity.NoticeTypeStr = bean.Source?.NoticeType
        return entity
    }

}
