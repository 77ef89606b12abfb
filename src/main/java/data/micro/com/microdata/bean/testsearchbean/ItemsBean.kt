/*
 * Has the same shape as IpoItemsBean, except StockCode and StockTicker are typed Any?, so callers
 * must check or cast them before using them as strings.
 */
package data.micro.com.microdata.bean.testsearchbean

data class ItemsBean constructor (var Issuer: String? = null,
                                  var StockCode: Any? = null,
                                  var StockTicker: Any? = null,
                                  var LatestDate: String? = null,
                                  var Status: Int = 0,
                                  var Timelines: List<TimelinesBean>? = null
)
