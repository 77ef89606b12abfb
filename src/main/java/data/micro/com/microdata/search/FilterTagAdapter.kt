/*
 * Renders each applied search filter as a tag view inside a TagFlowLayout, one view per filter
 * entry. A custom date filter shows its chosen value after the label, and every other filter shows
 * only its label.
 */
package data.micro.com.microdata.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import data.micro.com.microdata.R
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew

class FilterTagAdapter(
    dataSet: List<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean>,
    private val context: Context,
    private val tagsList: TagFlowLayout
) : TagAdapter<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean>(dataSet) {

    override fun getView(
        parent: FlowLayout,
        position: Int,
        t: SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean?
    ): View {
        // The view is inflated against tagsList rather than the parent argument, so it takes that
        // layout's params. Passing false returns it unattached.
        val tv = LayoutInflater.from(context)
            .inflate(R.layout.item_tags_filter, tagsList, false)
        val textView = tv.findViewById<TextView>(R.id.tv)

        // A null item leaves the layout's default text in place.
        if (t != null) {
            if (t.Id ==  "date:customize"){
                textView.text = t.Label+"时间："+" "+t.Value+" "
            }
             else {
                textView.text = t.Label+" "
            }
        }
        return tv
    }
}
