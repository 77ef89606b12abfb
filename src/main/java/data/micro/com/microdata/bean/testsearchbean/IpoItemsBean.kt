/*
 * Holds an entry with text fields, an Int Status and a TimelinesBean list. Every property defaults
 * to null except Status, which starts at zero.
 */
package data.micro.com.microdata.bean.testsearchbean

data class IpoItemsBean constructor (       var Issuer: String? = null,
                                            var StockCode: String? = null,
                                            var StockTicker: String? = null,
                                            var LatestDate: String? = null,
                                            var Status: Int = 0,
                                            var Timelines: List<TimelinesBean>? = null
)
