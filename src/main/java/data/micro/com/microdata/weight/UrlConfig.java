/*
 * Holds the server root and every API path as string constants, grouped by area: app update, user
 * account and feedback, search, file opening, subscriptions, asset groups, law detail and
 * favourites. IP has no trailing slash and each path begins with one, so IP followed by a path
 * joins with a single slash. These are compile-time constants, so Java inlines them into the
 * classes that read them, and those classes must be rebuilt when a value changes.
 */
package data.micro.com.microdata.weight;

/**
 * 存放所有URL接口
 */

public class UrlConfig {


    /**
     * Changing this one value moves every endpoint to another server. Keep it without a trailing
     * slash, or joining it with a path gives a double slash. Controller prefixes are written out
     * in every path: search uses both /api/TestSearch/ and /api/Search/, and subscriptions use
     * both /api/TestSubscription/ and /api/Subscription/. Moving a controller therefore means
     * editing each affected constant.
     */
    public static final String IP = "https://www.sample-host.example/data";

    /**
     * 公共接口
     */
    //检查更新
    public static final String RetrieveAppUpdateInfo = "/api/AppUpdate/RetrieveAppUpdateInfo";

    /**
     * 用户接口
     */
    //是否有新消息
    public static final String UserNotificationIsNew = "/api/User/RetrieveUserNotification";
    //设置 账号偏好
    public static final String UserPreference = "/api/User/UpdateUserPreference";
    //保存微信用户信息
    public static final String UpdateUserWxInfoByPhone = "/api/User/UpdateUserWxInfoByPhone";
    //账号偏好设置信息读取
    public static final String UserRetrievePreference = "/api/User/RetrieveUserPreference";
    //短信验证登录
    public static final String UserLogin = "/api/User/UserLogin";
    //username(邮箱)修改
    public static final String UserUpdateEmail = "/api/User/UpdateEmail";
    //搜索历史查询
    public static final String UserHistorySearch = "/api/User/RetrieveSearchHistory";
    //删除搜索历史
    public static final String DeleteUserHistorySearch = "/api/User/DeleteUserSearchHistory";
    //用户注册
    public static final String UserRegister = "/api/User/UserRegister";
    //用户注册时发送验证码
    public static final String UserRegisterSmsCode = "/api/User/SendRegisterSmsCode";
    //忘记密码页 验证邮箱
    public static final String UserValidateUid = "/api/User/ValidateUid";
    //发送邮件
    public static final String UserResetPwdEmail = "/api/User/SendResetPwdEmail";
    //发送短信
    public static final String UserResetPwdSmsCode = "/api/User/SendResetPasswordSmsCode";
    //验证短信验证码是否一致
    public static final String UserValidateSmsCodel = "/api/User/ValidateResetPwdSmsCode";
    //更改密码
    public static final String UserResetPassWord = "/api/User/ResetPassword";
    //Username 修改
    public static final String UserValidatePhone = "/api/User/ValidatePhone";
    //更改密码
    public static final String UserChangePwd ="/api/User/ChangePassword";
    //系统通知消息列表查询
    public static final String UserSystemInfoTopics ="/api/User/RetrieveUserSystemInfoTopics";
    //问题反馈列表查询
    public static final String UserFeedbackTopics ="/api/User/RetrieveUserFeedbackTopics";
    //添加反馈问题
    public static final String UserFeedBackAddTopic ="/api/User/AddNewUserFeedbackTopic";
    /**
     * This shares the /api/User/ prefix with the other account paths. Only its last segment
     * differs from UserFeedBackAddTopic, so the two are easy to swap by mistake.
     */
    public static final String UserFeedBackAddDetail ="/api/User/AddNewUserFeedbackDetail";
    //系统通知详细内容
    public static final String UserSystemInfoDetail ="/api/User/RetrieveUserSystemInfoDetail";
    //问题反馈详情
    public static final String UserFeedBackDetail ="/api/User/RetrieveUserFeedbackDetail";

    /**
     * 数据搜索接口
     */
    //文章接口
    public static final String SearchColumn = "/api/TestSearch/SearchColumnArticle";
    //法律接口
    public static final String SearchLaw = "/api/TestSearch/SearchLawDocument";
    //最新资讯列表
    public static final String UserHomeNewsLatest = "/api/TestSearch/RetrieveLatestDocument";
    //联想搜索接口
    public static final String UserSearchHint = "/api/Search/RetrieveHint";
    //A股公告filing
    public static final String SearchMainFiling = "/api/TestSearch/SearchMainFiling";
    //A股监管filing
    public static final String SearchMainRegulation = "/api/TestSearch/SearchMainRegulation";
    //美股公告filing
    public static final String SearchUsFiling = "/api/TestSearch/SearchUsFiling";
    //国内债券
    public static final String SearchDomesticBond = "/api/TestSearch/SearchDomesticBondFiling";
    //香港简体filing
    public static final String SearchHkChsFiling = "/api/TestSearch/SearchHkChsFiling";
    //香港英文filing
    public static final String SearchHkEngFiling = "/api/TestSearch/SearchHkEngFiling";
    //三板
    public static final String SearchOtcFiling = "/api/TestSearch/SearchOtcFiling";

    /**
     * This is the only path under /api/File/. It carries no query string, so whatever parameters
     * the request needs are not part of this constant.
     */
    public static final String pdfFileFromService = "/api/File/FileOpenWeb";

    //是否有过订阅
    public static final String SetSubscription = "/api/TestSubscription/SetSubscription";
    //订阅信息 获取
    public static final String RetrieveSubscriptionLabelDetail = "/api/TestSubscription/RetrieveSubscriptionLabelDetail";
    //强行降订阅状态
    public static final String SubscriptCancel = "/api/TestSubscription/CancelSubscription";
    // 获取订阅结果
    public static final String GetSubscriptionResult= "/api/TestSubscription/GetSubscriptionResult";



    //订阅 列表  标签
    public static final String SubscriptLabels = "/api/TestSubscription/RetrieveSubscriptionLabels";
    //更新订阅信息
    public static final String UpdateSubscriptionLabel = "/api/Subscription/UpdateSubscriptionLabel";
    //订阅 列表 je文
    public static final String UpdateSubscriptionFiling = "/api/Subscription/UpdateSubscriptionFiling";

    //查询 资产分析
    public static final String ShowAssetGroup = "/api/AssetGroup/ShowAssetGroup";
    //查询 单条详情
    public static final String LawDetail = "/api/Law/RetrieveLawDetail";
    //基金折线图提交
    public static final String SubmitAssetGroup = "/api/AssetGroup/SubmitAssetGroup";
    //基金折线图修改
    public static final String UpdateAssetGroup = "/api/AssetGroup/UpdateAssetGroup";
    //基金删除
    public static final String DeleteAssetGroup = "/api/AssetGroup/DeleteAssetGroup";
    /**
     * 关注接口
     */
    //查询关注列表
    public static final String RetrieveFavourite = "/api/Fav/RetrieveFavourite";
    //查询关注列表
    public static final String UserFavoriteKey = "/api/Fav/RetrieveFavouriteKeyList";
    // 删除关注
    public static final String DeleteFavourite = "/api/Fav/DeleteFavourite";
    //添加关注
    public static final String AddFavourite = "/api/Fav/AddFavourite";
}
