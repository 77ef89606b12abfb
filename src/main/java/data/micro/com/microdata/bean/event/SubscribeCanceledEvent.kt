package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.subscribebean.SubscribeResult

/**
 * 已经取消订阅
 */
data class SubscribeCanceledEvent(val bean:SubscribeResult.SubscriptionLabelsBean)
