package data.micro.com.microdata.bean.homepagebean

/**
 * 首页 - 查询后台Banner广告图请求体
 */
data class RetrieveUserRecommendationBannersRequest(var Token: String? = null, var CommonSession: String?=null)
