/*
 * Carries a token and a session; the session defaults to empty and is never null.
 */
package data.micro.com.microdata.bean.loginbean

data class RetrieveUserInfoRequest(
    var Token: String? = null,
    var CommonSession: String = ""
)
