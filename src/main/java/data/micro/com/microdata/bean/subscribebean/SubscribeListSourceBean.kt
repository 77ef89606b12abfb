/*
 * Holds one subscription list entry as twelve mutable, nullable String properties plus the Boolean
 * IsFav. As a data class, its equals, hashCode and copy cover all thirteen properties.
 */
package data.micro.com.microdata.bean.subscribebean

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor on the JVM. Unset
 * strings stay null, and IsFav starts false. Because every property is var, changing one alters
 * hashCode, which matters if the object is stored in a hash-based collection.
 */
data class SubscribeListSourceBean constructor (     var Id: String? = null,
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
                                                var Preview: String? = null,
                                                var IsFav: Boolean = false
)
