package data.micro.com.microdata.bean.favouritetagsbean

/**
 * 删除收藏标签返回数据
 */
data class DeleteFavouriteTagsResult(
        /**
         * 登陆用户昵称
         */
        var NickName : String?=null,
        /**
         * 会员订阅的方式
         */
        var PaymentStatus : String?=null,
        /**
         * 订阅期限
         */
        var SubscriptionLimit : String?=null,
        /**
         * 当前用户是否可进行支付
         */
        var CanPay : Boolean=false,
        /**
         * 用户会员到期时间
         */
        var ExpireTime : String?=null,
        /**
         * 状态码
         */
        var ResponseCode : Int=0,
        /**
         * 返回信息
         */
        var ResponseMessage : String?=null,
        /**
         * 新Token
         */
        var Token : String?=null,
        /**
         * 客户端Session
         */
        var CommonSession : String?=null
)
