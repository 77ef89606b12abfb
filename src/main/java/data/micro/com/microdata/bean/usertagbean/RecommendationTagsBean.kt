/*
 * Pairs a tag string to show with a sector number defaulting to 0.
 */
package data.micro.com.microdata.bean.usertagbean

data class RecommendationTagsBean(
        var ShowTag: String? = null,
        var Sector: Int = 0
)
