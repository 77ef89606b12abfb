/*
 * Holds the parameters of a favourites query: filters by sector, tag, two separate date ranges and
 * body labels, plus paging, sort, device, platform and session fields.
 */
package data.micro.com.microdata.bean.collectionbean

import data.micro.com.microdata.bean.favouritetagsbean.FavTagBean

/**
 * Every property is a mutable var with a default, so the no-argument constructor gives an instance
 * with zero numbers and null references that callers then fill in.
 */
data class RetrieveFavouriteRequest(
    var Sector: Int = 0,
    var FavTag: FavTagBean? = null,
    var StartDate: String? = null,
    var EndDate: String? = null,
    var FavStartDate: String? = null,
    var FavEndDate: String? = null,
    var PageNum: Int = 0,
    var PageSize: Int = 0,
    var Sort: Int = 0,
    var Device: Int = 0,
    var TitleMust: String? = null,
    var Token: String? = null,
    var CommonSession: String? = null,
    var Platform: String? = null,
    var Sectors: List<Int>? = null,
    var SearchBodyLabels: List<String>? = null
)
