/*
 * Carries sector, page number, token and session; both numbers default to zero.
 */
package data.micro.com.microdata.bean.testsearchbean

data class RetrieveRecommendationDocumentRequest(

    var Sector: Int = 0,

    var PageNum: Int = 0,

    var Token: String? = null,

    var CommonSession: String? = null

)
