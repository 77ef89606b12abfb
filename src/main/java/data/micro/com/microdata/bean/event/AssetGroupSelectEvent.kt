package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult

/**
 * 资产组选择事件
 * */
data class AssetGroupSelectEvent(val type:String,val sector:Int,val group:AssetGroupListResult.GroupsBean)
