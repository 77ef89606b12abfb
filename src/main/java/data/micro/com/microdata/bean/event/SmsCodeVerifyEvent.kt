package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.loginbean.ValidateRandomSmsCodeResult

/**
 * 验证码验证
 */
data class SmsCodeVerifyEvent(val code:Int,val result:ValidateRandomSmsCodeResult?)
