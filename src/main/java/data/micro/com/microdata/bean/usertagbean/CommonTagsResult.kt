/*
 * Holds account and session fields, a numeric response code with its message, and a nullable list
 * of tag groups; CanPay and ResponseCode default to false and 0.
 */
package data.micro.com.microdata.bean.usertagbean

data class CommonTagsResult(
        var NickName: String? = null,
        var PaymentStatus: String? = null,
        var SubscriptionLimit: String? = null,
        var CanPay: Boolean = false,
        var ExpireTime: String? = null,
        var ResponseCode: Int = 0,
        var ResponseMessage: String? = null,
        var Token: String? = null,
        var CommonSession: String? = null,
        var CommonTags: List<CommonTagsBean>? = null

)
