/*
 * Pairs a tag entity name with its optional condition set; both default to null.
 */
package data.micro.com.microdata.bean.usertagbean

data class CommonTagEntitiesBean(
    var TagEntityName: String? = null,
    var CommonTagCondition: CommonTagConditionBean? = null
)
