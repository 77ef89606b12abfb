/*
 * Keeps the app's login state in one singleton, with values stored through PreferenceUtil and
 * loaded on first access. The init block restores the stored common session or asks the server for
 * one, and reloads the cached user info when a token is stored. Each request method serializes a
 * request bean with Gson and posts it as JSON through HttpClient. A private callback class handles
 * each reply: it writes results back into preferences and the userInfo field, then tells the rest
 * of the app by posting EventBus events. Callers send the SMS and login requests and then wait for
 * those events.
 */
package data.micro.com.microdata.session

import com.google.gson.Gson
import data.micro.com.microdata.bean.event.LoginFailEvent
import data.micro.com.microdata.bean.event.LoginSuccessEvent
import data.micro.com.microdata.bean.event.RetrieveUserInfoSuccessEvent
import data.micro.com.microdata.bean.event.SmsCodeSendEvent
import data.micro.com.microdata.bean.event.SmsCodeVerifyEvent
import data.micro.com.microdata.bean.loginbean.RetrieveCommonSessionRequest
import data.micro.com.microdata.bean.loginbean.RetrieveCommonSessionResult
import data.micro.com.microdata.bean.loginbean.RetrieveUserInfoRequest
import data.micro.com.microdata.bean.loginbean.SendRandomSmsCodeRequest
import data.micro.com.microdata.bean.loginbean.SendRandomSmsCodeResult
import data.micro.com.microdata.bean.loginbean.UserDetailInfo
import data.micro.com.microdata.bean.loginbean.UserLogoutCommonRequest
import data.micro.com.microdata.bean.loginbean.UserLogoutCommonResult
import data.micro.com.microdata.bean.loginbean.UserRegisterRequest
import data.micro.com.microdata.bean.loginbean.ValidateRandomSmsCodeRequest
import data.micro.com.microdata.bean.loginbean.ValidateRandomSmsCodeResult
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.util.PreferenceUtil
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus

object UserSession {

    /**
     * Session id sent with every request below; it is set by init from preferences or by
     * CommonSessionCallback, and stays empty until one of them succeeds.
     */
    var commonSession: String = ""

    /**
     * Preference keys; the getters, logout and the callbacks must use the same strings or stored
     * values will not be found.
     */
    private val PRE_COMMON_SESSION = "Common_Session"
    private val PRE_USER_TOKEN = "Token_App"
    private val PRE_TAG = "TAG"
    private val PRE_STR_LIST_0 = "strList0"
    private val PRE_STR_LIST_1 = "strList1"
    private val PRE_STR_LIST_2 = "strList2"
    private val PRE_STR_LIST_3 = "strList3"
    private val PRE_STR_LIST_4 = "strList4"
    private val PRE_STR_LIST_5 = "strList5"
    private val PRE_STR_LIST_6 = "strList6"
    private val PRE_STR_LIST_7 = "strList7"
    private val PRE_STR_LIST_8 = "strList8"
    private val PRE_STR_LIST_9 = "strList9"
    private val PRE_USER_INFO = "USER_INFO"
    private val PRE_USER_NAME = "UserName"
    private val PRE_USER_PWD = "UserPwd"
    private val PRE_SORT = "Sort"
    private val PRE_TEMPORARY_TOKEN = "TemporaryToken"
    private val PRE_EMAIL = "Email"
    private val PRE_WX_NAME = "WxName"

    /**
     * In-memory profile; it is null until a cached copy matches the stored token or a login or
     * user-info reply arrives, and logout clears it.
     */
    var userInfo: UserDetailInfo? = null

    /**
     * Runs once, on first access to UserSession, so the first caller pays for the preference reads
     * and starts the network requests.
     */
    init {
        // A blank stored value means no session was ever obtained, so one is requested; the field
        // stays empty until CommonSessionCallback fills it.
        val commonSession = PreferenceUtil.getString(PRE_COMMON_SESSION, "")
        if (commonSession.isNullOrBlank()) {
            requestCommonSession()
        } else {
            this.commonSession = commonSession
        }

        val token = token
        if (!token.isNullOrBlank()) {
            val preInfo = PreferenceUtil.getString(PRE_USER_INFO, "")
            if (!preInfo.isBlank()) {
                val info = Gson().fromJson(preInfo, UserDetailInfo::class.java)
                // Restores the cache only if it was saved for the current token; a profile left
                // over from another token is ignored, and userInfo stays null until the refresh
                // answers.
                if (info.Token == token) {
                    userInfo = info
                }
            }
            // Refreshes from the server even after a cache hit, so a stale cached profile is
            // replaced once UserInfoCallback succeeds.
            refreshUserInfo()
        }
    }

    /**
     * Each getter reads PreferenceUtil on every access instead of caching, so it always shows the
     * latest write and returns the empty string when the key was never set.
     */
    @JvmStatic
    val token: String?
        get() = PreferenceUtil.getString(PRE_USER_TOKEN, "")

    @JvmStatic
    val userName: String
        get() = PreferenceUtil.getString(PRE_USER_NAME, "")

    @JvmStatic
    val userPwd: String
        get() = PreferenceUtil.getString(PRE_USER_PWD, "")

    @JvmStatic
    val sort: String
        get() = PreferenceUtil.getString(PRE_SORT, "")

    @JvmStatic
    val tag: String
        get() = PreferenceUtil.getString(PRE_TAG, "")

    @JvmStatic
    val strList0: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_0, "")

    @JvmStatic
    val strList1: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_1, "")

    @JvmStatic
    val strList2: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_2, "")

    @JvmStatic
    val strList3: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_3, "")

    @JvmStatic
    val strList4: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_4, "")

    @JvmStatic
    val strList5: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_5, "")

    @JvmStatic
    val strList6: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_6, "")

    @JvmStatic
    val strList7: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_7, "")

    @JvmStatic
    val strList8: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_8, "")

    @JvmStatic
    val strList9: String
        get() = PreferenceUtil.getString(PRE_STR_LIST_9, "")

    @JvmStatic
    val temporaryToken: String
        get() = PreferenceUtil.getString(PRE_TEMPORARY_TOKEN, "")

    @JvmStatic
    val email: String
        get() = PreferenceUtil.getString(PRE_EMAIL, "")

    @JvmStatic
    val wxName: String
        get() = PreferenceUtil.getString(PRE_WX_NAME, "")

    /**
     * Only null or the exact empty string count as logged out; logout writes "" to the token,
     * which makes this false.
     */
    fun isLoggedIn() : Boolean {
        return token != null && "" != token
    }

    fun refreshUserInfo() {
        retrieveUserInfo(token, commonSession)
    }

    /**
     * The server call runs first because requestLogout builds its request from the current token;
     * after the token is cleared below, the request would carry an empty one.
     */
    fun logout() {
        requestLogout()

        // Local state is cleared right away without waiting for LogoutCallback, so the user is
        // logged out locally even if the server call fails.
        userInfo = null
        PreferenceUtil.putString(PRE_USER_TOKEN, "")
        PreferenceUtil.putString(PRE_USER_NAME, "")
        PreferenceUtil.putString(PRE_USER_PWD, "")
        PreferenceUtil.putString("Phone", "")
        PreferenceUtil.putString(PRE_EMAIL, "")
        PreferenceUtil.putString(PRE_WX_NAME, "")
        PreferenceUtil.putString(PRE_TEMPORARY_TOKEN, "")
    }

    /**
     * The result arrives only as a SmsCodeSendEvent; nothing is returned here.
     */
    fun sendSmsCode(phoneNum: String) {
        val sendRandomSmsCodeRequest = SendRandomSmsCodeRequest(phoneNum, token, commonSession)

        HttpClient.newRequest()
                .url("https://www.service.example/data/api/User/SendRandomSmsCode")
                .mediaType(MediaType.parse("application/json"))
                .post(Gson().toJson(sendRandomSmsCodeRequest))
                .build()
                .execute(SmsSendCallback(ResponseParser()))
    }

    /**
     * The outcome arrives as a SmsCodeVerifyEvent posted by SmsVerifyCallback.
     */
    fun validateSmsCode(phoneNum: String, smsCode: String) {
        val validateRandomSmsCodeRequest = ValidateRandomSmsCodeRequest(phoneNum, smsCode, token,
                commonSession)

        HttpClient.newRequest()
                .url("https://www.service.example/data/api/User/ValidateRandomSmsCode")
                .mediaType(MediaType.parse("application/json"))
                .post(Gson().toJson(validateRandomSmsCodeRequest))
                .build()
                .execute(SmsVerifyCallback(ResponseParser()))
    }

    /**
     * Sends the caller's model as it is, with no token or commonSession added here; the result
     * arrives as LoginSuccessEvent or LoginFailEvent.
     */
    fun login(mUserModel: UserRegisterRequest) {
        HttpClient.newRequest()
                .url("https://www.service.example/data/api/User/UserLoginCommon")
                .mediaType(MediaType.parse("application/json"))
                .post(Gson().toJson(mUserModel))
                .build()
                .execute(LoginCallback(ResponseParser()))
    }

    /**
     * Called only from init when no stored session exists; the reply is handled by
     * CommonSessionCallback.
     */
    private fun requestCommonSession() {
        val params = RetrieveCommonSessionRequest()

        HttpClient.newRequest()
                .url("https://www.service.example/data/api/User/RetrieveCommonSession")
                .mediaType(MediaType.parse("application/json"))
                .post(Gson().toJson(params))
                .build()
                .execute(CommonSessionCallback(ResponseParser()))
    }

    fun requestLogout() {
        val request = UserLogoutCommonRequest(token, commonSession)

        HttpClient.newRequest()
                .url("https://www.service.example/data/api/User/UserLogoutCommon")
                .mediaType(MediaType.parse("application/json"))
                .post(Gson().toJson(request))
                .build()
                .execute(LogoutCallback(ResponseParser()))
    }

    /**
     * Takes token and session as parameters, so callers can pass values other than the stored
     * ones; refreshUserInfo passes the current ones.
     */
    fun retrieveUserInfo(token: String?, commonSession: String) {
        val request = RetrieveUserInfoRequest(token, commonSession)

        HttpClient.newRequest()
                .url("https://www.service.example/data/api/UserInstitution/RetrieveUserInfo")
                .mediaType(MediaType.parse("application/json"))
                .post(Gson().toJson(request))
                .build()
                .execute(UserInfoCallback(ResponseParser()))
    }

    /**
     * Returns true only when logged in, userInfo is loaded and PaymentStatus is "1". Status "0"
     * shows a purchase toast and returns false. Any other status returns false with no toast. No
     * token or no userInfo shows the login toast.
     */
    fun checkPaymentPermission(): Boolean {
        if (isLoggedIn()) {
            userInfo?.let {
                // The return inside let leaves checkPaymentPermission itself, so the login toast
                // below runs only when userInfo is null or the user is not logged in.
                return if (userInfo?.PaymentStatus == "0") {
                    ToastUtil.showToast("请购买会员以使用该功能，感谢支持")
                    return false
                } else (userInfo?.PaymentStatus == "1")
            }
        }
        ToastUtil.showToast("请先登录")
        return false
    }

    /**
     * Network errors are ignored, so commonSession keeps its previous value.
     */
    private class CommonSessionCallback constructor(context: CallbackContext) :
            JsonCallback<RetrieveCommonSessionResult>(context) {

        override fun onError(call: Call, e: Exception, id: Int) {
        }

        override fun onSuccess(result: RetrieveCommonSessionResult?, id: Int) {
            // Codes 0 and 100 are both treated as success; any other code leaves the session
            // unchanged.
            if (result!!.ResponseCode == 0 || result.ResponseCode == 100) {
                val commonSession = result.CommonSession
                // A blank session from the server is never stored, so the next start will request
                // one again.
                if (!commonSession.isNullOrBlank()) {
                    UserSession.commonSession = commonSession
                    PreferenceUtil.putString(PRE_COMMON_SESSION, UserSession.commonSession)
                }
            }
        }
    }

    /**
     * The success reply is ignored, because logout has already cleared local state.
     */
    private class LogoutCallback constructor(context: CallbackContext) :
            JsonCallback<UserLogoutCommonResult>(context) {

        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onSuccess(result: UserLogoutCommonResult?, id: Int) {
        }
    }

    private class UserInfoCallback constructor(context: CallbackContext) :
            JsonCallback<UserDetailInfo>(context) {

        override fun onError(call: Call, e: Exception, id: Int) {
        }

        override fun onSuccess(response: UserDetailInfo, id: Int) {
            // Checks isLoggedIn when the reply arrives, so a logout that ran while the request was
            // in flight is not undone by writing the profile back.
            if (isLoggedIn() && (response.ResponseCode == 0 || response.ResponseCode == 100)) {
                userInfo = response
                // Stores the token from the reply, so the server's value replaces the stored one;
                // the JSON copy lets init restore the profile on the next start.
                PreferenceUtil.putString(PRE_USER_TOKEN, response.Token)
                PreferenceUtil.putString(PRE_USER_INFO, Gson().toJson(response))
                EventBus.getDefault().post(RetrieveUserInfoSuccessEvent())
            }
        }
    }

    /**
     * Network failure is reported as LoginFailEvent(-1), separate from the server's own codes.
     */
    private class LoginCallback(context: CallbackContext) : JsonCallback<UserDetailInfo>(context) {

        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
            EventBus.getDefault().post(LoginFailEvent(-1))
        }

        override fun onSuccess(info: UserDetailInfo?, id: Int) {
            info?.let {
                // Only code 100 counts as success here, unlike the other callbacks, which also
                // accept 0. Any other code, for example 401, is passed on as LoginFailEvent(401).
                when (info.ResponseCode) {
                    100 -> {
                        // The Uid is stored under the user-name key. The profile JSON is not
                        // written here, so the cache that init reads is saved only when a later
                        // UserInfoCallback succeeds.
                        PreferenceUtil.putString(PRE_USER_TOKEN, info.Token)
                        PreferenceUtil.putString(PRE_USER_NAME, info.Uid)
                        PreferenceUtil.putString(PRE_EMAIL, info.Email)
                        // The nickname is saved as the WeChat name only when WxStatus is 1;
                        // otherwise any earlier value stays.
                        if (info.WxStatus == 1) {
                            PreferenceUtil.putString(PRE_WX_NAME, info.NickName)
                        }
                        userInfo = info
                        EventBus.getDefault().post(LoginSuccessEvent(0))
                    }
                    401 -> EventBus.getDefault().post(LoginFailEvent(401))
                    402 -> EventBus.getDefault().post(LoginFailEvent(402))
                    403 -> EventBus.getDefault().post(LoginFailEvent(403))
                    else -> EventBus.getDefault().post(LoginFailEvent(info.ResponseCode))
                }
            }
        }
    }

    /**
     * Posts code 0 with an empty message on success, and -1 on failure: with the server's message
     * for a rejected request, or an empty message for a network error.
     */
    private class SmsSendCallback constructor(context: CallbackContext) :
            JsonCallback<SendRandomSmsCodeResult>(context) {

        override fun onError(call: Call, e: Exception, id: Int) {
            EventBus.getDefault().post(SmsCodeSendEvent(-1, ""))
        }

        override fun onSuccess(response: SendRandomSmsCodeResult, id: Int) {
            if (response.ResponseCode == 0 || response.ResponseCode == 100) {
                EventBus.getDefault().post(SmsCodeSendEvent(0, ""))
            } else {
                EventBus.getDefault().post(SmsCodeSendEvent(-1, response.ResponseMessage))
            }
        }
    }

    /**
     * The network-error event carries null instead of a response, so subscribers must check for
     * null before reading it.
     */
    private class SmsVerifyCallback constructor(context: CallbackContext) :
            JsonCallback<ValidateRandomSmsCodeResult>(context) {

        override fun onError(call: Call, e: Exception, id: Int) {
            EventBus.getDefault().post(SmsCodeVerifyEvent(-1, null))
        }

        /**
         * Both outcomes carry the full response, so subscribers can read its details whether the
         * code is 0 or -1.
         */
        override fun onSuccess(response: ValidateRandomSmsCodeResult, id: Int) {
            if (response.ResponseCode == 0 || response.ResponseCode == 100) {
                EventBus.getDefault().post(SmsCodeVerifyEvent(0, response))
            } else {
                EventBus.getDefault().post(SmsCodeVerifyEvent(-1, response))
            }
        }
    }
}
