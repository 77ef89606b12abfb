/*
 * Holds one filter bean, the same type that the add-filter event holds.
 */
package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew

data class RemoveSearchFilterEvent(val filter:SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean)
