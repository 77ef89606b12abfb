/*
 * Carries a phone, token and session, each nullable and defaulting to null.
 */
package data.micro.com.microdata.bean.loginbean

data class SendRandomSmsCodeRequest(
    var Phone: String? = null,
    var Token: String? = null,
    var CommonSession: String? = null
)
