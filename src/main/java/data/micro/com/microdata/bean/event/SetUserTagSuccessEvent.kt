package data.micro.com.microdata.bean.event

/**
 * 用户标签设置成功的事件
 */
class SetUserTagSuccessEvent
