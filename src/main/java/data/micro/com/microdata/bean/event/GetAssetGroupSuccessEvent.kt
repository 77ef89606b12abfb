package data.micro.com.microdata.bean.event

/**
 * 获取资产组成功
 * */
class GetAssetGroupSuccessEvent
