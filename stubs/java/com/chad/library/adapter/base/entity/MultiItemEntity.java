/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity), written from
 * its callers search/ExpandableFilterItem.kt, FilterItem.kt, ExpandableSearchFilterConditionsItemAdapter.kt and
 * SearchResultActivity.kt.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
