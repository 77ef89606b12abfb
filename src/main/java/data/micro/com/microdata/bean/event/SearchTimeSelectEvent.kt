/*
 * Carries a chosen search time range as start and end strings.
 */
package data.micro.com.microdata.bean.event

data class SearchTimeSelectEvent(val startTime:String,val endTime:String)
