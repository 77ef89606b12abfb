/*
 * Shows the welcome layout for 1.5 seconds. It then opens MainActivity when UserSession reports a
 * login, or LoginActivity otherwise, and finishes itself so that back does not return here.
 */
package data.micro.com.microdata.login.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import data.micro.com.microdata.MainActivity
import data.micro.com.microdata.R
import data.micro.com.microdata.session.UserSession

/**
 * 首次启动的欢迎页：稍候片刻后按 StartActivity 的规则进入 app（已登录进主页，否则进登录页）
 */
class WelcomeActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private val goOn = Runnable { enterApp() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        handler.postDelayed(goOn, 1500)
    }

    override fun onDestroy() {
        // Removing the pending runnable keeps enterApp from starting a screen after this activity
        // is destroyed, such as when the user leaves during the delay.
        handler.removeCallbacks(goOn)
        super.onDestroy()
    }

    private fun enterApp() {
        when (UserSession.isLoggedIn()) {
            true -> startActivity(Intent(this, MainActivity::class.java))
            false -> startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }
}
