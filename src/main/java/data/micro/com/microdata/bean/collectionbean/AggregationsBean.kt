/*
 * Groups an optional list of ItemsBean entries under an optional string key.
 */
package data.micro.com.microdata.bean.collectionbean

data class AggregationsBean(var AggKey: String? = null,
                            var Items: List<ItemsBean>? = null)
