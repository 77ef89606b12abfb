package data.micro.com.microdata.bean.event

/**
 * 用户信息获取成功
 * */
class RetrieveUserInfoSuccessEvent
