/*
 * Groups must, should and must-not text conditions for title, subtitle and content, plus an
 * integer NearMode.
 */
package data.micro.com.microdata.bean.usertagbean

/**
 * All nine text conditions default to null and NearMode defaults to 0.
 */
data class CommonTagConditionBean(
    var TitleMust: String? = null,
    var TitleShould: String? = null,
    var TitleMustNot: String? = null,

    var SubTitleMust: String? = null,
    var SubTitleShould: String? = null,
    var SubTitleMustNot: String? = null,

    var ContentMust: String? = null,
    var ContentShould: String? = null,
    var ContentMustNot: String? = null,

    var NearMode:Int=0
)
