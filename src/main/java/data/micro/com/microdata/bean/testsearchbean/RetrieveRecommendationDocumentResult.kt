/*
 * Holds the response code, message, counts and sector, plus hit and IPO item lists that stay null
 * when unset.
 */
package data.micro.com.microdata.bean.testsearchbean

data class RetrieveRecommendationDocumentResult(

    var ResponseCode: Int = 0,

    var ResponseMessage: String? = null,

    var Total: Int = 0,

    var Took: Int = 0,

    var Sector: Int = 0,

    var Token: String? = null,

    var Hits: List<HitsBean>? = null,

    var IpoItems: List<IpoItemsBean>? = null

)
