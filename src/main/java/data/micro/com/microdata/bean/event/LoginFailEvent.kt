/*
 * Carries only an integer code; equal codes make equal instances.
 */
package data.micro.com.microdata.bean.event

data class LoginFailEvent(val code:Int)
