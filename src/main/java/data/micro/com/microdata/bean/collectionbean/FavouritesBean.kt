/*
 * Holds one favourite record as mutable properties that all have defaults, so an instance can be
 * created with no arguments. Every property is nullable except FileType, Sector and IsFav, which
 * default to 0, 0 and true. Content reaches FragmentsBean through IOSContents, where each
 * IOSContentsBean wraps a list of fragments.
 */
package data.micro.com.microdata.bean.collectionbean

/**
 * Every list property defaults to null rather than to an empty list, so callers must null-check
 * Tags, MetaInfos, FavContents, IOSContents and ContentHighlights before iterating them.
 */
data class FavouritesBean(var JoinIdKey: String? = null,
                          var DocumentKey: String? = null,

                          var EncryptionKey: String? = null,

                          var Title: String? = null,

                          var Label: String? = null,

                          var Url: String? = null,

                          var Href: String? = null,

                          var ShareHref: String? = null,

                          var SourcePath: String? = null,

                          var PublishDate: String? = null,

                          var FileType: Int = 0,

                          var Sector: Int = 0,

                          var SearchBody: String? = null,

                          var SearchBodyLabel: String? = null,

                          var NoticeType: String? = null,
                          var Tags: List<String>? = null,
                          var MetaInfos: List<String>? = null,
                          var FavContents: List<String>? = null,
                          var IOSContents: List<IOSContentsBean>? = null,
                          var IsFav: Boolean = true,
                          var ContentHighlights: List<String>? = null)
