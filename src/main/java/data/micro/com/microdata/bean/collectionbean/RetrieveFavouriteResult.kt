/*
 * Carries the reply to a favourites query: matched favourites with a total, timing, aggregations,
 * highlights and tags, alongside the account's payment state, response code and session values.
 */
package data.micro.com.microdata.bean.collectionbean

/**
 * Every property defaults to zero, false or null, so each list and string must be null-checked
 * before use, and CanPay reads false unless it is set.
 */
data class RetrieveFavouriteResult(
    var Total: Int = 0,
    var Took: Int = 0,
    var NickName: String? = null,
    var PaymentStatus: String? = null,
    var SubscriptionLimit: String? = null,
    var CanPay: Boolean = false,
    var ExpireTime: String? = null,
    var ResponseCode: Int = 0,
    var ResponseMessage: String? = null,
    var Token: String? = null,
    var CommonSession: String? = null,
    var FavKeys: List<String>? = null,
    var TitleHighlights: List<String>? = null,
    var Favourites: List<FavouritesBean>? = null,
    var Aggregations: List<AggregationsBean>? = null,
    var FavTags: List<String>? = null
)
