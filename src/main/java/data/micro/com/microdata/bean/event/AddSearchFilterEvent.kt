/*
 * Holds one search filter bean; data-class equality compares by that filter.
 */
package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew

data class AddSearchFilterEvent(val filter:SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean)
