package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.loginbean.UpDateApp

/**
 * 升级请求结果
 */
data class UpdateEvent(val code:Int,val result: UpDateApp?)
