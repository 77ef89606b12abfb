/*
 * Wraps an optional list of strings, Content, which is null by default.
 */
package data.micro.com.microdata.bean.testsearchbean

data class HighlightBean constructor (
        var Content: List<String>? = null
)
