/*
 * Holds a response's code, message, payment state and item list; several fields are typed Any, so
 * callers must cast them.
 */
package data.micro.com.microdata.bean.testsearchbean

data class RetrieveIpoDetailResult(

    var NickName: Any? = null,

    var PaymentStatus: String? = null,

    var SubscriptionLimit: Any? = null,

    var CanPay: Boolean = false,

    var ExpireTime: Any? = null,

    var ResponseCode: Int = 0,

    var ResponseMessage: String? = null,

    var Token: Any? = null,

    var CommonSession: Any? = null,

    var Items: List<ItemsBean>? = null

)
