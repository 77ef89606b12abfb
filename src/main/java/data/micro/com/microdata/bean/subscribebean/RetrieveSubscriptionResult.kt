/*
 * Mutable holder of counts, sector and label, nickname and payment fields, a response code and
 * message, token and session strings, and a nullable list of hit entries.
 */
package data.micro.com.microdata.bean.subscribebean

/**
 * Every field has a default, so an instance can be built with no arguments and filled in later.
 */
data class RetrieveSubscriptionResult(
        var Latest: Int = 0,
        var Total: Int = 0,
        var Sector: Int = 0,
        var Label: String? = null,
        var NickName: String? = null,
        var PaymentStatus: String? = null,
        var SubscriptionLimit: String? = null,
        var CanPay: Boolean = false,
        var ExpireTime: String? = null,
        var ResponseCode: Int = 0,
        var ResponseMessage: String? = null,
        var Token: String? = null,
        var CommonSession: String? = null,
        var Hits: MutableList<SubscribeListHitsBean>? = null
)
