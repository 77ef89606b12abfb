package data.micro.com.microdata.bean.favouritetagsbean

/**
 * 删除收藏标签
 */
data class DeleteFavouriteTagsRequest(
        // 需登录的服务中的Token
        var Token : String?=null ,
        // 客户端Session
        var CommonSession : String="" ,
        // 需要删除的标签
        var FavTags : ArrayList<FavTagsBean>?=null
)
