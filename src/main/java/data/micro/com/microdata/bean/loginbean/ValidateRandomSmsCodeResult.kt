package data.micro.com.microdata.bean.loginbean

//验证随机验证码，接口返回数据
data class ValidateRandomSmsCodeResult(
    //用户级别(分类为:user和management,user代表普通用户，management代表后台用户)
    var UserType: String? = null,
    //科研机构ID(科研机构表外键ID)
    var InstId: String? = null,
    //用户ID(用户表主键ID)
    var Uid: String? = null,
    //邮箱地址
    var Email: String? = null,
    //用户手机号码
    var Phone: String? = null,
    //用户个人设置中的常用文件夹
    var Folders: String? = null,
    //微信状态
    var WxStatus: Int = 0,
    var LandingPage: Int = 0,
    //数据名排序方式(0-自定义；1-名称；2-样本量；3-变量个数；4-发表时间)
    var Sort: Int = 0,
    var Expand: Int = 0,
    var PageSize: Int = 0,
    //用户角色(1超级管理员,2系统管理员,3普通管理员,4普通研究员,5研究员+,6普通申请人APP,7会员申请人APP,8管理系统管理员,9后台所有用户)
    var Role: Int = 0,
    //用户角色权限
    var UserRoleRight: UserRoleRightBean? = null,
    //登录保护状态(分类为：fixedIP、dynamicIP、fixedHost、dynamicHost和none，fixedIP代表固定IP保护，dynamicIP代表动态IP保护，fixedHost代表固定域名保护，dynamicHost代表动态域名保护，none代表无任何保护。)
    var LoginProtectionStatus: String? = null,
    //账号认证标识(认证类型(z-政府部门; j-专家; s-时任或曾任机构管理层; b-已在官网发布研究数据; c-已在重要渠道）)
    var Tag: String? = null,
    //用户职称
    var Title: String? = null,
    //用户科室
    var Department: String? = null,
    //用户机构
    var Institution: String? = null,
    //是否需要显示账号展示标签(0-不显示，1-显示)
    var ShowTag: String? = null,
    //是否设置用户密码(0-未设置，1-已设置)
    var HasPwd: String? = null,
    //用户注册类型(0-普通注册，1-APP接口注册)
    var RegisterType: String? = null,
    //数据名下载排序方式
    var DownloadFileNameSort: String? = null,
    //用户昵称
    var NickName: String? = null,
    //用户APP充值会员(Unpaid或者Success)
    var PaymentStatus: String? = null,
    var SubscriptionLimit: String? = null,
    //用户储值账户是否可用
    var CanPay: Boolean = false,
    //用户会员到期时间
    var ExpireTime: String? = null,

    var ResponseCode: Int = 0,
    var ResponseMessage: String = "",

    //用户认证标识
    var Token: String? = null,
    var CommonSession: String? = null,
)
