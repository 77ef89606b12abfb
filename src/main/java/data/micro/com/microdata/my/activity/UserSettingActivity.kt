/*
 * Shows the account settings screen with nickname, email, WeChat, phone and logout rows, and keeps
 * their labels in step with the session and the server. initData creates the WeChat API, records
 * the instance in currentActivity, looks up the views and fills the labels from
 * UserSession.userInfo. initListeners then routes row taps to onClick. Each onResume posts the
 * session token to the user info endpoint. JPush alias changes go through the handler, whose calls
 * report back to aliasCallback, and an SMS verification event updates the phone label.
 */
package data.micro.com.microdata.my.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseActivity
import data.micro.com.microdata.bean.event.SmsCodeVerifyEvent
import data.micro.com.microdata.bean.event.UserExitEvent
import data.micro.com.microdata.bean.mybean.RetrieveUserResult
import data.micro.com.microdata.bean.mybean.UserAuthRequest
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.login.activity.LoginActivity
import data.micro.com.microdata.my.activity.fragments.BindPhoneActivity
import data.micro.com.microdata.session.UserSession
import data.micro.com.microdata.util.PreferenceUtil
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserSettingActivity : BaseActivity()
{
    companion object
    {
        // Static reference to the live instance, set in initData and cleared in onDestroy.
        // @JvmField exposes it to Java as a plain static field.
        @JvmField
        var currentActivity: Activity? = null
    }

    private var wxApi: IWXAPI? = null

    override fun getLayoutId(): Int = R.layout.activity_user_setting

    /**
     * It is created with no Looper argument, so it binds to the thread that builds the activity,
     * and JPush calls and retries run there. Message 1001 carries the alias string in obj; other
     * codes are ignored.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // message that carries the JPush alias to set
                1001 -> {
                    Log.i("TAG", "Set alias in handler.")
                    JPushInterface.setAliasAndTags(applicationContext, msg.obj as String, null, aliasCallback)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Receives the JPush result. Code 0 is logged as success, and any code other than 0 or 6002 is
     * only logged. Code 6002 (timeout) re-posts message 1001 with the same alias after 1000 * 60 =
     * 60000 ms, so each timeout schedules exactly one more attempt.
     */
    private val aliasCallback = TagAliasCallback { responseCode, alias, tags ->
        when (responseCode) {
            0 -> Log.i("TAG", "Set tag and alias success")
            6002 -> {
                Log.i("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.")
                handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60.toLong())
            }
            else -> Log.i("TAG", "Failed with errorCode = $responseCode")
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every return to the screen, the user info is refetched from the
        // server each time.
        queryUserInfo()
    }

    override fun onDestroy() {
        // Kept while only destroyed in the background: ChangeActivity still finishes it.
        if (currentActivity === this && isFinishing) {
            currentActivity = null
        }
        super.onDestroy()
    }

    /**
     * Sends a UserAuthRequest holding only the session token as a JSON body. Codes 0 and 100 both
     * count as success. For example, code 100 with a non-empty email stores it under the "Email"
     * preference key and then shows UserSession.email, not the response field. Any other code
     * leaves the labels untouched, and a network failure only shows a toast.
     */
    private fun queryUserInfo() {
        val requestModel = UserAuthRequest()
        requestModel.token = UserSession.token

        HttpClient.postString()
                .url("https://www.company.example/data/api/User/RetrieveUserInfo")
                .mediaType(MediaType.parse("application/json"))
                .content(Gson().toJson(requestModel))
                .build()
                .execute(object : JsonCallback<RetrieveUserResult>(ResponseParser()) {
                    override fun onSuccess(response: RetrieveUserResult, id: Int) {
                        if (response.responseCode == 0 || response.responseCode == 100) {
                            if (!TextUtils.isEmpty(response.email)) {
                                PreferenceUtil.putString("Email", response.email)
                                emailText!!.text = UserSession.email
                            }

                            if (!TextUtils.isEmpty(response.nickName)) {
                                PreferenceUtil.putString("WxName", response.nickName)
                                nickNameText!!.text = UserSession.wxName
                            }
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        ToastUtil.showToast("网络加载失败")
                    }
                })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mChangeNickNameLayout -> {
                startActivity(Intent(this, ChangeActivity::class.java))
            }
            R.id.mEmailLayout -> {
                startActivity(Intent(this, BiddingEmailActivity::class.java))
            }
            // A non-empty UserSession.wxName counts as already bound. Otherwise, if the WeChat
            // client is installed, an authorization request with the userinfo scope and a fixed
            // state string is sent. Its answer is not handled in this class.
            R.id.mWeChatLayout -> {
                if (!TextUtils.isEmpty(UserSession.wxName)) {
                    ToastUtil.showToast("您已绑定微信账号")
                } else {
                    if (!wxApi!!.isWXAppInstalled)
                    {
                        ToastUtil.showToast("您还未安装微信客户端")
                        return
                    }

                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "diandi_wx_login"
                    wxApi!!.sendReq(req)
                }
            }
            R.id.mPhoneLayout -> {
                // The phone counts as bound only when userInfo exists and its Phone is non-blank;
                // otherwise the bind-phone screen opens.
                if (UserSession.userInfo != null && !UserSession.userInfo!!.Phone.isNullOrBlank()) {
                    ToastUtil.showToast("您已绑定手机号：" + UserSession.userInfo!!.Phone)
                }
                else startActivity(Intent(this, BindPhoneActivity::class.java))
            }
            R.id.mQuit -> {
                AlertDialog.Builder(this)
                        .setTitle("提示信息")
                        .setMessage("是否退出当前账号？")
                        .setCancelable(false)
                        .setPositiveButton("确定")
                        { _, _ ->
                            EventBus.getDefault().post(UserExitEvent())
                            // After confirmation, the exit event is broadcast and this activity
                            // finishes. sendMessage only queues message 1001 with an empty alias,
                            // so the handler sees it after this callback returns, by which point
                            // the session is logged out and LoginActivity has been started.
                            finish()
                            handler.sendMessage(handler.obtainMessage(1001, ""))
                            UserSession.logout()
                            startActivity(Intent(this, LoginActivity::class.java))
                        }
                        .setNegativeButton("取消", null)
                        .create()
                        .show()
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSmsCodeVerifyEvent(event: SmsCodeVerifyEvent) {
        // Only code 0 updates the label. If event.result is null, the label's text is set to null
        // and shows nothing.
        if (event.code == 0) {
            phoneText?.text = event.result?.Phone
        }
    }

    /**
     * These view references are filled in initData. The !! uses in onClick, queryUserInfo and
     * initListeners rely on initData having run first.
     */
    private var logoutView: TextView? = null
    private var changeLayout: LinearLayout? = null
    private var emailLayout: LinearLayout? = null
    private var wechatLayout: LinearLayout? = null
    private var emailText: TextView? = null
    private var phoneLayout: LinearLayout? = null
    private var phoneText: TextView? = null
    private var nickNameText: TextView? = null

    override fun initViews() {
    }

    override fun initData() {
        // onClick dereferences wxApi with !!, so it must be created and registered here before a
        // WeChat tap arrives.
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false)
        wxApi!!.registerApp("YOUR_WX_APP_ID")
        currentActivity = this

        setTitle("账户设置")
        titleBar.setBackgroundColor(Color.WHITE)

        logoutView = findViewById<View>(R.id.mQuit) as TextView
        changeLayout = findViewById<View>(R.id.mChangeNickNameLayout) as LinearLayout
        emailLayout = findViewById<View>(R.id.mEmailLayout) as LinearLayout
        wechatLayout = findViewById<View>(R.id.mWeChatLayout) as LinearLayout
        emailText = findViewById<View>(R.id.mEmail) as TextView
        phoneLayout = findViewById<View>(R.id.mPhoneLayout) as LinearLayout
        phoneText = findViewById<View>(R.id.mPhone) as TextView
        nickNameText = findViewById<View>(R.id.mNickName) as TextView

        // The first labels come from the cached session, without waiting for the network. The
        // nickname needs a WxStatus other than 0 and a non-blank NickName. With userInfo null,
        // WxStatus is null and so not 0, but the blank check still fails and nothing is shown.
        // With WxStatus 0, the nickname is skipped even if present.
        val userInfoRsp = UserSession.userInfo
        if (userInfoRsp?.Email.isNullOrBlank().not()) {
            emailText!!.text = userInfoRsp?.Email.toString()
        }
        if (userInfoRsp?.WxStatus != 0 && userInfoRsp?.NickName.isNullOrBlank().not()) {
            nickNameText!!.text = userInfoRsp?.NickName.toString()
        }
        if (userInfoRsp?.Phone.isNullOrBlank().not()) {
            phoneText?.text = userInfoRsp?.Phone.toString()
        }
    }

    /**
     * All five rows share this activity's onClick, which dispatches on the view id.
     */
    override fun initListeners() {
        logoutView!!.setOnClickListener(this)
        changeLayout!!.setOnClickListener(this)
        emailLayout!!.setOnClickListener(this)
        wechatLayout!!.setOnClickListener(this)
        phoneLayout!!.setOnClickListener(this)
    }
}
