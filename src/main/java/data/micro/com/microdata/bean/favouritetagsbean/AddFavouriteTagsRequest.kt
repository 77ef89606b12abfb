package data.micro.com.microdata.bean.favouritetagsbean

/**
 * 添加收藏标签
 */
data class AddFavouriteTagsRequest(
        // 本次请求需添加的标签
        var FavTag : FavTagBean?=null ,
        // 需登录的服务中的Token
        var Token : String?=null ,
        // 客户端Session
        var CommonSession : String=""
)
