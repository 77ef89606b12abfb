/*
 * Holds the server's reply to a recommendation tag request: the account and payment fields, a
 * response code and message, a token and session, and the tag list.
 */
package data.micro.com.microdata.bean.usertagbean

data class RetrieveUserRecommendationTagsResult(
    var NickName: String? = null,
    var PaymentStatus: String? = null,
    var SubscriptionLimit: String? = null,
    var CanPay: Boolean = false,
    var ExpireTime: String? = null,
    var ResponseCode: Int = 0,
    var ResponseMessage: String? = null,
    var Token: String? = null,
    var CommonSession: String? = null,
    var RecommendationTags: MutableList<RecommendationTagsBean>? = null
)
