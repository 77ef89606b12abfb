/*
 * Carries one favourite tag, sent as the FavTag of an add request; both strings default to null
 * and Total to zero.
 */
package data.micro.com.microdata.bean.favouritetagsbean

data class FavTagBean(
        //标签
        var Tag : String?=null,
        /**
         * 标签显示中文
         */
        var ShowTag : String?=null,
        /**
         * 统计数量
         */
        var Total : Int=0
)
