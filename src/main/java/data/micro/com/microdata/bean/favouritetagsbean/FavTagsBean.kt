package data.micro.com.microdata.bean.favouritetagsbean

/**
 * 我的 - 收藏标签
 */
data class FavTagsBean(var Tag: String = "",//标签名称
                       var ShowTag: String = "",
                       var Total: String? = null,//标签中有文章
                       var TimeStamp: String? = null)
