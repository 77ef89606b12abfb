/*
 * Pairs a tag name with its nullable list of tag entities.
 */
package data.micro.com.microdata.bean.usertagbean

data class CommonTagsBean(
        var TagName: String? = null,
        var CommonTagEntities: List<CommonTagEntitiesBean>? = null
)
