/*
 * Binds search hits to result cards. Each field is shown only when it has text, and matched words
 * are colored with the highlight lists shared by the whole result. Each card also has a favourite
 * button. Adding a favourite posts an event that carries the sector, a favourite built from the
 * hit, and the hit itself. Removing one clears the hit's flag, calls FavouriteRepository and
 * redraws the button. sector defaults to 0, and its current value is copied into both the event
 * and the favourite.
 */
package data.micro.com.microdata.search

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.event.SearchResultListCallFavSelectEvent
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.session.FavouriteRepository
import data.micro.com.microdata.util.TextHighlighter
import org.greenrobot.eventbus.EventBus

class SearchResultListAdapter(result: SearchMainFilingResultNew): BaseQuickAdapter<SearchMainFilingResultNew.HitsBean, BaseViewHolder>(R.layout.layout_search_result, result.Hits) {

    /**
     * Cards slide in from the left, and isFirstOnly(true) plays the animation only the first time
     * each position appears.
     */
    init {
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
    }
    /**
     * Kept for TitleHighlights and ContentHighlights, which are the same for every hit.
     */
    private val searchResult: SearchMainFilingResultNew = result
    var sector = 0

    override fun convert(helper: BaseViewHolder, bean: SearchMainFilingResultNew.HitsBean?) {
        // A null hit, or a hit without Source, binds nothing, so a recycled view keeps the
        // previous card's content.
        bean?.let {
            it.Source?.let { source ->
                if (!source.StockCode.isNullOrBlank()) {
                    helper.getView<TextView>(R.id.recommend_stockcode).visibility = View.VISIBLE
                    helper.setText(R.id.recommend_stockcode, source.StockCode)
                } else {
                    helper.getView<TextView>(R.id.recommend_stockcode).visibility = View.GONE
                }
                if (!source.Title.isNullOrBlank()) {
                    helper.getView<TextView>(R.id.recommend_title).visibility = View.VISIBLE
                    helper.setText(R.id.recommend_title, source.Title)
                    // Highlighting runs after setText so that it acts on the displayed title.
                    TextHighlighter.highlightMatches(helper.getView<TextView>(R.id.recommend_title), searchResult.TitleHighlights.toTypedArray())
                } else {
                    helper.getView<TextView>(R.id.recommend_title).visibility = View.GONE
                }
                // Content is shown only if the first Highlight.Content entry is non-blank. That
                // entry is parsed as HTML, and any further entries are not shown.
                if (bean.Highlight != null && bean.Highlight!!.Content != null && !bean.Highlight?.Content?.firstOrNull().isNullOrBlank()) {
                    helper.getView<TextView>(R.id.recommend_content).visibility = View.VISIBLE
                    helper.setText(R.id.recommend_content, Html.fromHtml(bean.Highlight!!.Content!![0]))
                    TextHighlighter.highlightMatches(helper.getView<TextView>(R.id.recommend_content), searchResult.ContentHighlights.toTypedArray())
                } else {
                    helper.getView<TextView>(R.id.recommend_content).visibility = View.GONE
                }
                if (!source.NoticeType.isNullOrBlank()) {
                    helper.getView<TextView>(R.id.recommend_tag).visibility = View.VISIBLE
                    helper.setText(R.id.recommend_tag, source.NoticeType)
                } else {
                    helper.getView<TextView>(R.id.recommend_tag).visibility = View.GONE
                }
                if (!source.PublishDate.isNullOrBlank()) {
                    helper.getView<TextView>(R.id.recommend_time).visibility = View.VISIBLE
                    // Keeps only the part before "T", so "yyyy-MM-ddTHH:mm" becomes "yyyy-MM-dd";
                    // a value without "T" is shown as it is.
                    val date = if (source.PublishDate!!.contains("T")) {
                        source.PublishDate!!.substring(0, source.PublishDate!!.indexOf("T"))
                    } else {
                        source.PublishDate
                    }
                    helper.setText(R.id.recommend_time, date)
                } else {
                    helper.getView<TextView>(R.id.recommend_time).visibility = View.GONE
                }

                var favourite: TextView = helper.getView<TextView>(R.id.mFavourite)

                setFavState(favourite, source.IsFav)

                // A new listener is set on each bind, so a click always acts on the hit that is
                // bound now.
                favourite.setOnClickListener {
                        val favouriteBean = toFavourite(bean)
                        if (!source.IsFav) {
                            // Adding a favourite is left to whoever handles this event; IsFav and
                            // the button are not changed here.
                            EventBus.getDefault().post(
                                SearchResultListCallFavSelectEvent(
                                    sector,
                                    favouriteBean,
                                    bean
                                )
                            )
                        } else {
                            // The flag is cleared first, so this redraw and later binds show the
                            // hit as not favourited.
                            source.IsFav = false
                            FavouriteRepository.deleteFavourite(null, favouriteBean)
                            setFavState(favourite = favourite, isFav = source.IsFav)
                        }
                    }
            }

        }
    }

    /**
     * Sets the label and the left-hand icon to match isFav.
     */
    private fun setFavState(favourite: TextView, isFav: Boolean) {
        if (isFav) {
            favourite.text = "已收藏"
            favourite.setCompoundDrawablesWithIntrinsicBounds(
                mContext.resources.getDrawable(
                    R.mipmap.favorite_select_main
                ), null, null, null
            )
        } else {
            favourite.text = "收藏"
            favourite.setCompoundDrawablesWithIntrinsicBounds(
                mContext.resources.getDrawable(
                    R.mipmap.favorite_take_down
                ), null, null, null
            )
        }
    }

    /**
     * Fields taken from a null Highlight or Source stay null. Both highlight lists come from the
     * whole result, not from the hit.
     */
    private fun toFavourite(bean: SearchMainFilingResultNew.HitsBean): UserAddFavourRequest.FavouritesBean {
        val favourite = UserAddFavourRequest.FavouritesBean()
        favourite.FavContents = bean.Highlight?.Content
        favourite.Sector = sector
        favourite.DocumentKey = bean.Source?.Key
        favourite.NoticeTypeStr = bean.Source?.NoticeType
        favourite.TitleHighlights = searchResult.TitleHighlights
        favourite.ContentHighlights = searchResult.ContentHighlights
        return favourite
    }
}
