/*
 * Holds a response with payment, subscription and expiry fields, a numeric code and message, and
 * token and session strings.
 */
package data.micro.com.microdata.bean.loginbean

/**
 * All properties have defaults, so a no-argument constructor exists; NickName and
 * SubscriptionLimit stay untyped.
 */
data class RetrieveCommonSessionResult(
    var NickName: Any? = null,
    var PaymentStatus: String? = null,
    var SubscriptionLimit: Any? = null,
    var CanPay: Boolean = false,
    var ExpireTime: String? = null,
    var ResponseCode: Int = 0,
    var ResponseMessage: String? = null,
    var Token: String? = null,
    var CommonSession: String? = null
)
