/*
 * Carries the same fields as the search-history request, plus a nullable Label, all mutable and
 * defaulted.
 */
package data.micro.com.microdata.bean.subscribebean

data class RetrieveSubscriptionRequest(
        var Sector: Int = 0,
        var Label: String? = null,
        var PageNum: Int = 0,
        var Token: String? = null,
        var CommonSession: String? = null
)
