/*
 * Shows the system settings screen: the current cache size, a clear-cache row and a row that opens
 * the confidentiality agreement. initData fills the cache size label from DateCleanManager and
 * wires both rows. Tapping clear cache opens a confirmation dialog. Its positive button calls
 * cleanCache, which deletes the cache off the main thread and then updates the same label.
 */
package data.micro.com.microdata.my.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseActivity
import data.micro.com.microdata.homepage.activity.WebViewActivity
import data.micro.com.microdata.util.ToastUtil
import data.micro.com.microdata.weight.DateCleanManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SystemSettingActivity : BaseActivity() {
    
    override fun getLayoutId(): Int = R.layout.activity_system_setting

    override fun initViews() {}


    override fun initData() {

        setTitle("系统设置")
        titleBar.setBackgroundColor(Color.WHITE)

        val cacheSizeView = findViewById<TextView>(R.id.mCacheSize)
        // The size is read only once, here. After clearing it is not recomputed; the label is
        // replaced with fixed text instead.
        cacheSizeView.text = DateCleanManager.getTotalCacheSize(applicationContext)

        findViewById<LinearLayout>(R.id.mClearCache).setOnClickListener {
            showClearDialog()
        }

        findViewById<LinearLayout>(R.id.mConfidentialityAgreement).setOnClickListener {
            // Opens the agreement page in WebViewActivity, passing the address under the "url"
            // extra key.
            startActivity(Intent(this@SystemSettingActivity, WebViewActivity::class.java)
                    .putExtra("url", "https://www.company.example/Home/protocol"))
        }
    }

    override fun initListeners() {}

    private fun showClearDialog()
    {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("清理缓存")
        builder.setMessage("确定清理缓存？")
        // Because the dialog is not cancelable, it closes only through its two buttons. The
        // negative button has no listener and just dismisses it.
        builder.setCancelable(false)
        builder.setPositiveButton("确定")
        { _, _ -> cleanCache() }
        builder.setNegativeButton("取消",null)
        val dialog = builder.create()
        dialog.show()
    }

    private fun cleanCache()
    {
        // clear in the background, then report on the main thread
        GlobalScope.launch(Dispatchers.IO)
        {
            DateCleanManager.clearAllCache(this@SystemSettingActivity)
            launch (Dispatchers.Main)
            {
                ToastUtil.showToast("清理完毕")
                findViewById<TextView>(R.id.mCacheSize).text = "已清空"
            }
        }
    }
}
