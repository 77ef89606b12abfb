/*
 * Pairs an integer code with a hint result as a read-only value.
 */
package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.HintResult

data class CompanyInputHintEvent(val code:Int,val result:HintResult)
