package data.micro.com.microdata.bean.event

/**清空搜索的内容*/
class ClearAllSearchContentEvent {
}
