/*
 * Binds search hits into rows of view_favorite_item for a recommendation list: each text field is
 * shown only when present and hidden otherwise, and a favourite button switches between two
 * styles. Adding a favourite is handed off as an EventBus event carrying the adapter's sector,
 * while removing one calls FavouriteRepository directly and restyles at once. The owner must set
 * sector before rows are clicked, because it goes into both the event and the request bean.
 */
package data.micro.com.microdata.discover.recommend

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.event.RecommendListCallFavSelectEvent
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.bean.testsearchbean.HitsBean
import data.micro.com.microdata.session.FavouriteRepository
import org.greenrobot.eventbus.EventBus

class RecommendListAdapter(dataSet: List<HitsBean>) : BaseQuickAdapter<HitsBean, BaseViewHolder>(R.layout.view_favorite_item, dataSet) {

    var sector: Int = 0
    /**
     * Rows slide in from the left, only the first time each position appears.
     */
    init {
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
    }


    override fun convert(helper: BaseViewHolder, item: HitsBean?) {
        if (item == null) return

        // A hit without a source shows no fields, and its favourite button gets no handler.
        if (item.Source != null) {

            val data = item.Source

            // Every branch sets visibility explicitly, because holders are reused and would
            // otherwise keep the previous row's state.
            if (!data!!.StockCode.isNullOrBlank()) {
                helper!!.getView<TextView>(R.id.recommend_stockcode).visibility = View.VISIBLE
                helper.setText(R.id.recommend_stockcode, data.StockCode)
            } else {
                helper!!.getView<TextView>(R.id.recommend_stockcode).visibility = View.GONE
            }

            if (!data.Title.isNullOrBlank()) {
                helper.getView<TextView>(R.id.recommend_title).visibility = View.VISIBLE
                helper!!.setText(R.id.recommend_title, data.Title)
            } else {
                helper!!.getView<TextView>(R.id.recommend_title).visibility = View.GONE
            }

            // Only the first highlight fragment is shown, parsed as HTML; a null, empty or blank
            // first entry hides the content view.
            if (item.Highlight != null) {
                if (item.Highlight!!.Content != null && item.Highlight!!.Content!!.isNotEmpty() ){
                    if (!item.Highlight!!.Content!![0].isBlank()) {
                        helper!!.getView<TextView>(R.id.recommend_content).visibility = View.VISIBLE
                        helper!!.setText(R.id.recommend_content, Html.fromHtml(item.Highlight!!.Content!![0]))
                    } else {
                        helper!!.getView<TextView>(R.id.recommend_content).visibility = View.GONE
                    }
                } else {
                    helper!!.getView<TextView>(R.id.recommend_content).visibility = View.GONE
                }
            } else {
                helper!!.getView<TextView>(R.id.recommend_content).visibility = View.GONE
            }

            if (!data.NoticeType.isNullOrBlank()) {
                helper.getView<TextView>(R.id.recommend_tag).visibility = View.VISIBLE
                helper!!.setText(R.id.recommend_tag, data.NoticeType)
            } else {
                helper!!.getView<TextView>(R.id.recommend_tag).visibility = View.GONE
            }

            // For example "abcTxyz" displays as "abc"; a value with no T is shown unchanged.
            if (!data.PublishDate.isNullOrBlank()) {
                helper.getView<TextView>(R.id.recommend_time).visibility = View.VISIBLE
                // show only the date part when the value carries a "T" time separator
                helper!!.setText(R.id.recommend_time, if (data.PublishDate!!.contains("T")) data.PublishDate!!.substring(0, data.PublishDate!!.indexOf("T")) else data.PublishDate)
            } else {
                helper!!.getView<TextView>(R.id.recommend_time).visibility = View.GONE
            }

            val favTv = helper.getView<TextView>(R.id.task_dynamic_share)

            setFavStyle(favTv, data.IsFav)

            // The listener captures this row's item and data, and a rebind replaces it.
            favTv.setOnClickListener {

                val bean = buildFavouritesBean(item)

                // Adding does not change IsFav here, so the button keeps the unfavourited style
                // until something outside this adapter updates the item and rebinds it. Removing
                // flips IsFav to false, requests the deletion and restyles immediately.
                if (!data.IsFav) {
                    EventBus.getDefault().post(RecommendListCallFavSelectEvent(sector, bean, item))
                } else {
                    data.IsFav = !data.IsFav
                    FavouriteRepository.deleteFavourite(null, bean)
                    setFavStyle(favTv, data.IsFav)
                }
            }
        } else {
            // Clears the listener too, so a reused holder cannot act on a previous row's item.
            helper.getView<TextView>(R.id.recommend_stockcode).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_title).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_content).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_tag).visibility = View.GONE
            helper.getView<TextView>(R.id.recommend_time).visibility = View.GONE
            val favTv = helper.getView<TextView>(R.id.task_dynamic_share)
            setFavStyle(favTv, false)
            favTv.setOnClickListener(null)
        }
    }

    /**
     * Copies the highlight fragments, the current sector, the document Key and the NoticeType; a
     * missing Source or Highlight leaves the matching fields null.
     */
    private fun buildFavouritesBean(bean: HitsBean): UserAddFavourRequest.FavouritesBean{
        val favouritesBean = UserAddFavourRequest.FavouritesBean()
        favouritesBean.FavContents = bean.Highlight?.Content
        favouritesBean.Sector = sector
        favouritesBean.DocumentKey = bean.Source?.Key
        favouritesBean.NoticeTypeStr = bean.Source?.NoticeType
        return favouritesBean
    }

    /**
     * Chooses the label and the left drawable by isFav, loading the drawable through the adapter's
     * context on every call.
     */
    private fun setFavStyle(tv: TextView, isFav: Boolean){
        if (isFav) {
            tv.text = "已收藏"
            tv.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_favorite_selected), null, null, null)
        } else {
            tv.text = "收藏"
            tv.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_favorite_none), null, null, null)
        }
    }
}
