/*
 * Wraps one nullable mutable list of strings, where null and empty stay distinct.
 */
package data.micro.com.microdata.bean.subscribebean

data class SubscribeListHighlightBean(
        var Content: MutableList<String>? = null
)
