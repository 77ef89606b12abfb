/*
 * Holds one search result record as nullable text fields plus a favourite flag, IsFav, which
 * starts false.
 */
package data.micro.com.microdata.bean.testsearchbean

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments and
 * filled in field by field.
 */
data class SourceBean(
    var Id: String? = null,
    var Key: String? = null,
    var EncryptionKey: String? = null,
    var Title: String? = null,
    var PublishDate: String? = null,
    var StockCode: String? = null,
    var StockTicker: String? = null,
    var Url: String? = null,
    var Href: String? = null,
    var ShareHref: String? = null,
    var NoticeType: String? = null,
    var IsFav: Boolean = false
)
