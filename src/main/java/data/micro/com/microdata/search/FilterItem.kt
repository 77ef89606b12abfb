/*
 * Wraps one sub-item of an aggregation entry as the type-1 child row under an
 * ExpandableFilterItem; like its parent, it compares and hashes by the wrapped data alone.
 */
package data.micro.com.microdata.search

import com.chad.library.adapter.base.entity.MultiItemEntity
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew

class FilterItem(val data: SearchMainFilingResultNew.AggregationsBean.ItemListBean.SubItemsBean): MultiItemEntity {
    override fun getItemType(): Int = 1
    override fun equals(other: Any?): Boolean = when (other) {
            is FilterItem -> {
                data == other.data
            }
            else -> false
        }
    override fun hashCode(): Int = data.hashCode()
    override fun toString(): String = "FilterConditionsLevel1Item(data=$data)"
}
