/*
 * Carries the token and common session for a logout request. The token may be null.
 */
package data.micro.com.microdata.bean.loginbean

data class UserLogoutCommonRequest(
        var Token: String?=null,
        var CommonSession: String = "")
