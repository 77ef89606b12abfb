package data.micro.com.microdata.bean.event

/**
 * 订阅推送
 */
data class SubscribtionPushEvent(val message:String?)
