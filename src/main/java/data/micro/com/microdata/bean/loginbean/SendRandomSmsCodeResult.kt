/*
 * Holds the user profile, preference settings, role rights, payment state, response code and
 * message, and the token and common session that come back with the result of a random SMS code
 * request. Each property is a mutable var with a default, so the data class can be built with no
 * arguments and then filled in field by field.
 */
package data.micro.com.microdata.bean.loginbean

/**
 * Missing numeric fields read as 0 and a missing CanPay reads as false, so an absent value cannot
 * be told apart from a real zero or false. ResponseMessage defaults to an empty string rather than
 * null.
 */
data class SendRandomSmsCodeResult(
        var UserType: String? = null,
        var InstId: String? = null,
        var Uid: String? = null,
        var Email: String? = null,
        var Phone: String? = null,
        var Folders: String? = null,
        var WxStatus: Int = 0,
        var LandingPage: Int = 0,
        var Sort: Int = 0,
        var Expand: Int = 0,
        var PageSize: Int = 0,
        var Role: Int = 0,
        var UserRoleRight: UserRoleRightBean? = null,
        var LoginProtectionStatus: String? = null,
        var Tag: String? = null,
        var Title: String? = null,
        var Department: String? = null,
        var Institution: String? = null,
        var ShowTag: String? = null,
        var HasPwd: String? = null,
        var RegisterType: String? = null,
        var DownloadFileNameSort: String? = null,
        var NickName: String? = null,
        var PaymentStatus: String? = null,
        var SubscriptionLimit: String? = null,
        var CanPay: Boolean = false,
        var ExpireTime: String? = null,
        var ResponseCode: Int = 0,
        var ResponseMessage: String = "",
        var Token: String? = null,
        var CommonSession: String? = null)
