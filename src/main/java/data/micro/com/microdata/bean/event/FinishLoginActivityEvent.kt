package data.micro.com.microdata.bean.event

/**
 * 关闭登录注册界面.
 * */
class FinishLoginActivityEvent
