/*
 * Shows one tab per aggregation, labelled with its AggName plus a trailing space; a null entry
 * leaves the recycled view's text unchanged.
 */
package data.micro.com.microdata.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew

class SearchTabsAdapter(dataSet: List<SearchMainFilingResultNew.AggregationsBean>): BaseQuickAdapter<SearchMainFilingResultNew.AggregationsBean, BaseViewHolder>(R.layout.layout_tab_item, dataSet) {

    override fun convert(helper: BaseViewHolder, bean: SearchMainFilingResultNew.AggregationsBean?) {
        bean?.let {
            helper.setText(R.id.mTabText, it.AggName + " ")

        }
    }
}
