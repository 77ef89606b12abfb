/*
 * Binds each favourite row into the shared recommendation_single layout, hiding every text view
 * whose source field is null or blank and filling the rest. Title highlighting uses one term list
 * taken from the whole RetrieveFavouriteResult, so every row's title gets the same terms, while
 * content highlighting uses each row's own ContentHighlights. toFavouriteRequest copies a row's
 * fields into the request shape used for adding a favourite.
 */
package data.micro.com.microdata.collection

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.collectionbean.FavouritesBean
import data.micro.com.microdata.bean.collectionbean.RetrieveFavouriteResult
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.util.TextHighlighter

/**
 * Draggable list over favResult.Favourites. The whole result is kept because title highlight terms
 * come from it, not from each row.
 */
class CollectionListAdapter(favResult: RetrieveFavouriteResult) : BaseItemDraggableAdapter<FavouritesBean, BaseViewHolder>(R.layout.recommendation_single, favResult.Favourites) {

    /**
     * Read on every bind, so assigning a new result changes title highlighting only for rows bound
     * afterwards.
     */
    var favouriteResult: RetrieveFavouriteResult = favResult

    /**
     * Each view gets an explicit visibility in both branches because holders are reused, and a
     * view hidden for one row would otherwise stay hidden for the next.
     */
    override fun convert(helper: BaseViewHolder, rawBean: FavouritesBean?) {
        if (rawBean == null) return
        val bean = rawBean!!
        if ((bean.Label == null) || (bean.Label!!.isBlank())) {
            helper!!.getView<TextView>(R.id.recommend_stockcode).visibility = View.GONE
        } else {
            helper!!.getView<TextView>(R.id.recommend_stockcode).visibility = View.VISIBLE
            helper!!.setText(R.id.recommend_stockcode, bean.Label)
        }
        if ((bean.Title == null) || (bean.Title!!.isBlank())) {
            helper!!.getView<TextView>(R.id.recommend_title).visibility = View.GONE
        } else {
            helper!!.getView<TextView>(R.id.recommend_title).visibility = View.VISIBLE
            helper!!.setText(R.id.recommend_title, bean.Title)
            val titleHighlight: List<String>? = favouriteResult!!.TitleHighlights
            if ((titleHighlight != null) && (!titleHighlight!!.isEmpty())) {
                TextHighlighter.highlightMatches(helper!!.getView(R.id.recommend_title), titleHighlight!!.toTypedArray())
            }
        }

        // Only the first FavContents entry is shown, parsed as HTML; a null or empty list, or a
        // null or blank first entry, hides the view.
        if ((bean.FavContents?.firstOrNull() == null) || (bean.FavContents?.firstOrNull()!!.isBlank())) {
            helper!!.getView<TextView>(R.id.recommend_content).visibility = View.GONE
        } else {
            helper!!.getView<TextView>(R.id.recommend_content).visibility = View.VISIBLE
            helper!!.setText(R.id.recommend_content, Html.fromHtml(bean.FavContents!!.get(0)))
            val contentHighlight: List<String>? = bean.ContentHighlights
            if ((contentHighlight != null) && (!contentHighlight!!.isEmpty())) {
                TextHighlighter.highlightMatches(helper!!.getView(R.id.recommend_content), contentHighlight!!.toTypedArray())
            }
        }

        if ((bean.NoticeType == null) || (bean.NoticeType!!.isBlank())) {
            helper!!.getView<TextView>(R.id.recommend_tag).visibility = View.GONE
        } else {
            helper!!.getView<TextView>(R.id.recommend_tag).visibility = View.VISIBLE
            helper!!.setText(R.id.recommend_tag, bean.NoticeType)
        }
        if ((bean.PublishDate == null) || (bean.PublishDate!!.isBlank())) {
            helper!!.getView<TextView>(R.id.recommend_time).visibility = View.GONE
        } else {
            helper!!.getView<TextView>(R.id.recommend_time).visibility = View.VISIBLE
            // A PublishDate of "abc def" becomes "abc"; a value with no space is shown whole.
            var t = bean.PublishDate
            // Show only the date part, dropping the time after the first space
            if (t!!.contains(" ")) {
                t = t!!.substring(0, t!!.indexOf(" "))
            }
            helper!!.setText(R.id.recommend_time, t)
        }
        // This adapter never uses the recommend_tv view of the shared layout, so it is hidden on
        // every bind.
        helper!!.getView<TextView>(R.id.recommend_tv).visibility = View.GONE
    }

    /**
     * FavContents, Sector and DocumentKey are copied as they are and NoticeType goes into
     * NoticeTypeStr; no other row field is carried over.
     */
    fun toFavouriteRequest(hit: FavouritesBean): UserAddFavourRequest.FavouritesBean {
        var request = UserAddFavourRequest.FavouritesBean()
        request.FavContents = hit.FavContents
        request.Sector = hit.Sector
        request.DocumentKey = hit.DocumentKey
        request.NoticeTypeStr = hit.NoticeType

        return request
    }

    /**
     * The slide-in animation plays only the first time each row appears, not when it scrolls back
     * into view.
     */
    init {
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
    }
}
