package data.micro.com.microdata.bean.event

/**
 * 首页标签列表更新
 * */
class HomepageLabelListUpdateEvent
