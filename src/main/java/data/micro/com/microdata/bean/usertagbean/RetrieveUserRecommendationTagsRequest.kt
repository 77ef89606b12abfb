/*
 * Carries the token and session sent when asking for recommendation tags.
 */
package data.micro.com.microdata.bean.usertagbean

data class RetrieveUserRecommendationTagsRequest(
    var Token: String? = null,
    var CommonSession: String? = null
)
