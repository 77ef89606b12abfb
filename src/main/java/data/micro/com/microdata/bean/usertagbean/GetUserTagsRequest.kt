/*
 * Bundles a sector number, two label strings, a token and a session string that cannot be null.
 */
package data.micro.com.microdata.bean.usertagbean

data class GetUserTagsRequest(
        var Sector: Int = 0,
        var Label: String? = null,
        var NewLabel: String? = null,
        var Token: String? = null,
        var CommonSession: String = ""
)
