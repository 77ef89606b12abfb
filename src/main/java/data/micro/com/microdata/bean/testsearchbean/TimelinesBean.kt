/*
 * Holds one timeline entry (source, title, content, date, link) with an integer Mark that defaults
 * to 0.
 */
package data.micro.com.microdata.bean.testsearchbean

data class TimelinesBean(
    var Source: String? = null,
    var Title: String? = null,
    var Content: String? = null,
    var PublishDate: String? = null,
    var Mark: Int = 0,
    var Url: String? = null
)
