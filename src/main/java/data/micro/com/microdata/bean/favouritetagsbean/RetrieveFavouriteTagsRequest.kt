package data.micro.com.microdata.bean.favouritetagsbean

/**
 * 我的 - 收藏标签请求体
 */
data class RetrieveFavouriteTagsRequest(var Token: String? = null, var CommonSession: String = "")
