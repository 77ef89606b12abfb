/*
 * Pairs an integer index with a Boolean dot flag, both read-only.
 */
package data.micro.com.microdata.bean.event

data class NavBottomBarRedDotEvent(val index:Int,val isDot:Boolean)
