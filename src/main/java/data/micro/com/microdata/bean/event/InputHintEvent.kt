/*
 * Bundles an integer code, a type string and a hint result immutably.
 */
package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.HintResult

data class InputHintEvent(val code:Int,val type:String,val result:HintResult)
