/*
 * Pairs an optional string with an integer Style that defaults to zero.
 */
package data.micro.com.microdata.bean.collectionbean

data class FragmentsBean(var Str: String? = null, var Style: Int = 0)
