/*
 * Holds the same account, session and response fields as the common-tags result, but carries the
 * tags as a nullable list of plain strings.
 */
package data.micro.com.microdata.bean.usertagbean

data class GetUserTagsResult(
        var NickName: String? = null,
        var PaymentStatus: String? = null,
        var SubscriptionLimit: String? = null,
        var CanPay: Boolean = false,
        var ExpireTime: String? = null,
        var ResponseCode: Int = 0,
        var ResponseMessage: String? = null,
        var Token: String? = null,
        var CommonSession: String? = null,
        var UserTags: List<String>? = null
)
