/*
 * Binds one IPO timeline entry per row: date, title and HTML content, each view hidden when its
 * field is missing.
 */
package data.micro.com.microdata.discover.recommend

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.testsearchbean.TimelinesBean

class IPODetailListAdapter(dataSet: List<TimelinesBean>) : BaseQuickAdapter<TimelinesBean, BaseViewHolder>(R.layout.ipo_time_single, dataSet) {

    override fun convert(helper:BaseViewHolder, rawBean:TimelinesBean?) {
        if (rawBean == null) return
        val bean = rawBean!!

        // The date is cut at the first "T", so "abcTdef" is shown as "abc"; a value with no "T" is
        // shown whole.
        var t:String? = null
        if (bean.PublishDate != null) {
            t = bean!!.PublishDate!!
            // Show only the date part, dropping the time after "T"
            if (t!!.contains("T")) {
                t = t!!.substring(0, t!!.indexOf("T"))
            }
            helper!!.setText(R.id.ipo_detail_time, t)
            helper!!.getView<TextView>(R.id.ipo_detail_time).visibility = View.VISIBLE
        } else {
            helper!!.getView<TextView>(R.id.ipo_detail_time).visibility = View.GONE
        }

        // Unlike content, only null hides the title, so a blank title still leaves the view
        // visible.
        if (bean.Title != null) {
            helper!!.setText(R.id.ipo_detail_title, bean.Title)
            helper!!.getView<TextView>(R.id.ipo_detail_title).visibility = View.VISIBLE
        } else {
            helper!!.getView<TextView>(R.id.ipo_detail_title).visibility = View.GONE
        }

        // Content is parsed as HTML; null or blank content hides the view.
        if ((bean.Content != null)&&(!bean.Content.isNullOrBlank())) {
            helper!!.setText(R.id.ipo_detail_content, Html.fromHtml(bean.Content))
            helper!!.getView<TextView>(R.id.ipo_detail_content).visibility = View.VISIBLE
        } else {
            helper!!.getView<TextView>(R.id.ipo_detail_content).visibility = View.GONE
        }

    }

    /**
     * The slide-in animation runs only on each row's first appearance.
     */
    init {
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
    }
}
