package data.micro.com.microdata.bean.event

/**
 * 退出登录事件
 * */
class LogoutEvent
