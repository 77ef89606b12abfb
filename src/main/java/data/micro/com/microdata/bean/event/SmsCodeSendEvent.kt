package data.micro.com.microdata.bean.event

/**
 * 验证码发送
 */
data class SmsCodeSendEvent(val code:Int,val errorMsg:String)
