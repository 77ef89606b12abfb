/*
 * Wraps one aggregation list entry as a level-0, expandable row whose child rows are FilterItem
 * objects, for a com.chad.library adapter that mixes item types. Equality and hashing use only the
 * wrapped data.
 */
package data.micro.com.microdata.search

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew

class ExpandableFilterItem(val data: SearchMainFilingResultNew.AggregationsBean.ItemListBean):
    AbstractExpandableItem<FilterItem>(), MultiItemEntity {
    /**
     * Type 0 marks this parent row, while FilterItem reports type 1.
     */
    override fun getItemType(): Int = 0
    override fun getLevel(): Int = 0
    override fun equals(other: Any?): Boolean = when (other) {
        is ExpandableFilterItem -> {
            data == other.data
        }
        else -> false
    }
    override fun hashCode(): Int = data.hashCode()
    override fun toString(): String = "FilterConditionsLevel0Item(data=$data)"
}
