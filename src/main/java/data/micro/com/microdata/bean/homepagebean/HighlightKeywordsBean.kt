package data.micro.com.microdata.bean.homepagebean

/**
 * 首页 - 关键字高亮显示Bean
 */
data class HighlightKeywordsBean(
        var Keyword:String?=null, //关键字名称
        var Index:Int=0, //关键字起始下标位置
        var Style:Int=0  //类型
)
