package data.micro.com.microdata.bean.homepagebean

/**
 * Banner轮播图
 */
data class UserRecommendationBannersBean(
        var BannerUrl: String? = null,//图片地址
        var BannerPageJumpUrl: String? = null//点击图片的跳转地址

)
