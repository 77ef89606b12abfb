/*
 * Mutable holder of sector, page number and two nullable token and session strings.
 */
package data.micro.com.microdata.bean.mybean

data class RetrieveSearchHistoryRequest(
        var Sector: Int = 0,
        var PageNum: Int = 0,
        var Token: String? = null,
        var CommonSession: String? = null
)
