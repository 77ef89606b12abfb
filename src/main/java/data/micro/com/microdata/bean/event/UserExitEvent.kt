/*
 * Has no fields and, as a plain class, two separate instances never compare equal.
 */
package data.micro.com.microdata.bean.event

class UserExitEvent
