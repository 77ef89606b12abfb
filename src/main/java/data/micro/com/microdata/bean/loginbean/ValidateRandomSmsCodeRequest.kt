package data.micro.com.microdata.bean.loginbean

//验证随机验证码，请求参数
data class ValidateRandomSmsCodeRequest(
    //手机号码(无空格)
    var Phone: String? = null,
    //验证码
    var SmsVerificationCode: String? = null,
    var Token: String? = null,
    //会话ID
    var CommonSession: String? = null,
)
