/*
 * Binds a phone number through an SMS code: the send label checks the number, starts a 60-second
 * countdown and asks UserSession for a code, and the confirm button sends the number and code for
 * validation. Results come back as EventBus events on the main thread and are shown as toasts;
 * only a verification event with code 0 closes the screen. The countdown timer field is shared
 * between startCountdown and onDestroy.
 */
package data.micro.com.microdata.my.activity.fragments

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseActivity
import data.micro.com.microdata.bean.event.SmsCodeSendEvent
import data.micro.com.microdata.bean.event.SmsCodeVerifyEvent
import data.micro.com.microdata.session.UserSession
import data.micro.com.microdata.util.ToastUtil
import data.micro.com.microdata.util.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindPhoneActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_bind

    private val mRetrieveSmsCodeText by lazy { findViewById<TextView>(R.id.mRetrieveSmsCodeText) }
    private val mBindPhoneEditText by lazy { findViewById<EditText>(R.id.mBindPhoneEditText) }
    private val mVerifyEditText by lazy { findViewById<EditText>(R.id.mVerifyEditText) }
    private val mConfirmBtn by lazy { findViewById<TextView>(R.id.mConfirmBtn) }
    private var mCountDownTimer: CountDownTimer? = null

    companion object {
        // Locks the send button for 60 seconds, showing the remaining time.
        private fun BindPhoneActivity.startCountdown() {
            // Ticks every 1000 ms for 60000 ms; the timer is kept in the field so onDestroy can
            // cancel it.
            mCountDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(remainingTime: Long) {
                    // Integer division truncates, so 59400 ms remaining shows as 59.
                    mRetrieveSmsCodeText.text = "剩余${remainingTime / 1000}s"
                }

                override fun onFinish() {
                    // Re-enables the label that the send handler disabled before starting the
                    // countdown.
                    mRetrieveSmsCodeText.isClickable = true
                    mRetrieveSmsCodeText.text = "发送验证码"
                }
            }.start()
        }
    }

    override fun initViews() {
    }

    override fun initData() {
        title = "绑定手机号"
        mRetrieveSmsCodeText.setOnClickListener {
            if (!StringUtils.isValidPhone(mBindPhoneEditText.text.toString())) {
                ToastUtil.showToast("请输入正确手机号")
                return@setOnClickListener
            }
            // Disabled before the request so repeated taps cannot send again until the countdown
            // finishes.
            mRetrieveSmsCodeText.isClickable = false
            startCountdown()
            UserSession.sendSmsCode(mBindPhoneEditText.text.toString())
        }

        mConfirmBtn.setOnClickListener{
            if (!StringUtils.isValidPhone(mBindPhoneEditText.text.toString())) {
                ToastUtil.showToast("请输入正确手机号")
                return@setOnClickListener
            }
            // Only blank or whitespace-only codes are rejected here; no other format check is
            // applied.
            if (mVerifyEditText.text.toString().isBlank()) {
                ToastUtil.showToast("请输入验证码")
                return@setOnClickListener
            }
            UserSession.validateSmsCode(mBindPhoneEditText.text.toString(), mVerifyEditText.text.toString())
        }
    }

    override fun initListeners() {
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no later tick writes to this activity's views.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSmsCodeSendEvent(event: SmsCodeSendEvent) {
        // A non-zero code is a failure; the event's own message is preferred, else a fixed text.
        if (0 != event.code) {
            if (event.errorMsg.isNotBlank()) {
                ToastUtil.showToast(event.errorMsg)
            } else {
                ToastUtil.showToast("验证码获取失败，请稍后重试")
            }
        } else {
            ToastUtil.showToast("验证码已发送，请注意查收")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSmsCodeVerifyEvent(event: SmsCodeVerifyEvent) {
        if (0 != event.code) {
            // A null result or message counts as blank and falls through to the fixed failure
            // text.
            if (event.result?.ResponseMessage?.isNotBlank() == true) {
                ToastUtil.showToast(event.result!!.ResponseMessage!!)
            } else {
                ToastUtil.showToast("绑定手机号失败，请重试")
            }
        } else {
            ToastUtil.showToast("绑定手机号成功")
            finish()
        }
    }


}
