/*
 * Pairs a Uid with Role and Right integers, defaulting to null, 0 and 0.
 */
package data.micro.com.microdata.bean.loginbean

data class UserRoleRightBean(
    var Uid:String?=null,
    var Role:Int=0,
    var Right:Int=0
)
