package data.micro.com.microdata.bean.homepagebean

import java.io.Serializable

/**
 * Every property is a var with a default, so the request can be built empty and filled field by
 * field; any number left unset is sent as 0 and any flag as false. Java serialization of this
 * object also serializes every element of Filters, so the nested FilterBean type must implement
 * Serializable, or writing the object throws NotSerializableException. Equality and hashCode cover
 * all properties, including PageNum, Token and the lists. So two otherwise identical searches on
 * different pages, or from different sessions, are never equal.
 */
data class SearchMainFilingRequestNew(
    var Query: String? = null,
    var IsSimpleQuery: Boolean = false,

    var IsNear: Boolean = false,//true开启输入条件的词组连读

    var IsFilteringNegative: Boolean = false,//true开启从输入条件中去除复合条件的搜索
    var IsAnalyzed: Boolean = false,//true为进行全文匹配
    var IsStemming: Boolean = false,//true开启输入条件的词干和同义词提高搜索精度

    var IsFilteringAd: Boolean = false,//开启仅筛选核心要素
    //b端
    var IsFilterAvailability: Boolean = false,//B端 B段请求时候带上此字段，C段请求时候不带

    var IsQuestionReplyCombined: Boolean = false,//问答是否作为一个整体进行检索筛选

    var OwnershipStatus: Int = 0,//资产所有权状态

    var AdjacentTitle: String? = null,//同一日发布的公告包含
    var AdjacentTitleMustNot: String? = null,//同一日发布的公告不包含
    var AdjacentDayAhead: Int = 0,//同一时刻前
    var AdjacentDayBehind: Int = 0,//同一时刻后
    var AdjacentNoticeType: String? = null,//同一时刻，公告类型

    var TitleMust: String? = null,//必须包含
    var TitleShould: String? = null,//其中包含
    var TitleMustNot: String? = null,//不包含
    var ContentMust: String? = null,//正文中必须包含
    var ContentShould: String? = null,//正文中包含
    var ContentMustNot: String? = null,//正文中不包含
    var SubTitleMust: String? = null,//附件 包含
    var SubTitleShould: String? = null,//附件 其中包含
    var SubTitleMustNot: String? = null,//附件 不包含

    var IgnoreDb: Boolean = false,//true使Title条件、Content条件、SubTitle条件与资产、标签条件分别计算
    var Stock: String? = null,//标的公司
    var ShowLabel: String? = null,//标签
    var Label: String? = null,//资产类型
    var SubscriptionLabel: String? = null,//企业概况,发行人概况

    var Definition: String? = null,//定义、界定内容
    var DocNo: String? = null,//文件编号
    var Institution: String? = null,//主承销商


    var Counterparts: String? = null,//交易对端
    var StartDate: String? = null,//开始起息日(级联查询的开始结束时间)
    var EndDate: String? = null,//结束起息日(级联查询的开始结束时间)
    var Referrer: String? = null,


    var Market: Int = 0,//市场
    var Sort: Int = 0,//排序方式
    var SearchType: Int = 0,//查询框组合类型，0：交集 1：并集
    var PageNum: Int = 0,//页数
    var PageSize: Int = 0,//页大小
    //B端
    var InfoType: Int = 0,//信息类型(如果只查询资产和标签,传数值0)

    var AppNotifyTime: String? = null,//搜索时间
    var EmailNotifyTime: String? = null,//搜索时间

    var AppToken: String? = null,
    var DisclosureKey: String? = null,
    var IsLockedAsset: Boolean = false,//app中获取添加资产使用
    var LockId: String? = null,//资产id
    var LockCount: Int = 0,//锁定数量

    var SubscriptionType: Int = 0,//非历史搜索也就是快速搜索传1，提交搜索给0


    var StartPage: Int = 0,
    var EndPage: Int = 0,

    var SearchHistoryRecord: Int = 0,//1不显示搜索历史 0显示搜索历史


    var Key: String? = null,//app点击筛选进入搜索页面标签
    var Sector: Int = 0,//板块
    var NearMode: Int = 0,//输入条件的连读模式
    var PublishDate: String? = null,//搜索时间范围
    var Device: Int = 0,//设备类型
    var NoticeType: String? = null,//公告类型
    var Token: String? = null,//token
    var CommonSession: String? = null,//后台返回的随机也许
    var Platform: String? = null,//platform
    var Assets: List<String>? = null,//沪深京AD查询时使用
    var Filters: List<SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean>? = null,//聚合中筛选
    var HighlightFilters: List<String>? = null//高亮展示结果

) : Serializable
