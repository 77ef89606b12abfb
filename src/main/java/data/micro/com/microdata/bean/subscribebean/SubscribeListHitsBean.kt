/*
 * Element type of the result's Hits list, nesting a source bean and an optional highlight string
 * list.
 */
package data.micro.com.microdata.bean.subscribebean

/**
 * Numeric fields default to zero and the rest to null.
 */
data class SubscribeListHitsBean(
        var Source: SubscribeListSourceBean? = null,
        var NewFiling: Int = 0,
        var Sector: Int = 0,
        var Label: String? = null,
        var SubscriptionType: String? = null,
        var Highlight: SubscribeListHighlightBean? = null,
        var Id: String? = null
)
