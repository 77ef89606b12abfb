package data.micro.com.microdata.bean.homepagebean

/**
 * 首页 - 查询后台Banner广告图返回体
 */
data class RetrieveUserRecommendationBannersResult(
                                                   var NickName: String? = null,
                                                   var PaymentStatus: String? = null,
                                                   var SubscriptionLimit: String? = null,//付费临界点
                                                   var CanPay: Boolean = false,//是否是付费
                                                   var ExpireTime: String? = null,
                                                   var ResponseCode: Int = 0,
                                                   var ResponseMessage: String? = null,
                                                   var Token: String? = null,
                                                   var CommonSession: String? = null,
                                                   var UserRecommendationBanners: MutableList<UserRecommendationBannersBean>? = null//Banner轮播图
)
