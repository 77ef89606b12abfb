/*
 * Pairs an Id with an optional SourceBean and HighlightBean, any of which may be null.
 */
package data.micro.com.microdata.bean.testsearchbean

data class HitsBean constructor (       var Id: String? = null,
                                        var Source: SourceBean? = null,
                                        var Highlight: HighlightBean? = null
)
