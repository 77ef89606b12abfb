/*
 * Wraps one integer code as an immutable value with data-class equality.
 */
package data.micro.com.microdata.bean

data class DefaultEvent(val code: Int)
