/*
 * Holds one AggregationsBean item: nullable N and JsonTag, with C and M defaulting to zero.
 */
package data.micro.com.microdata.bean.collectionbean

data class ItemsBean(var N: String? = null,
                     var C: Int = 0,
                     var M: Int = 0,
                     var JsonTag: String? = null)
