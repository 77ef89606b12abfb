/*
 * Carries issuer, token and session values; every field defaults to null.
 */
package data.micro.com.microdata.bean.testsearchbean

data class RetrieveIpoDetailRequest(

    var Issuer: String? = null,

    var Token: String? = null,

    var CommonSession: String? = null

)
