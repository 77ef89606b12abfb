/*
 * Launch screen that asks UpdateController for an update check and waits on the EventBus for the
 * answer. If UpdateEvent reports a remote version that differs from the local one, it secures
 * storage write permission, shows an update dialog, and on confirmation downloads the APK with a
 * progress dialog. ApkDownloadFinishEvent then either installs the APK or offers the dialog again.
 * Otherwise enterApp routes to the welcome, main or login screen. The activity stays registered
 * from onCreate to onDestroy so both events reach it.
 */
package data.micro.com.microdata.login.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import data.micro.com.microdata.MainActivity
import data.micro.com.microdata.R
import data.micro.com.microdata.session.UpdateController
import data.micro.com.microdata.session.UserSession
import data.micro.com.microdata.bean.event.ApkDownloadFinishEvent
import data.micro.com.microdata.bean.event.UpdateEvent
import data.micro.com.microdata.progress.ProgressListener
import data.micro.com.microdata.util.PreferenceUtil
import com.common.log.LogUtils

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StartActivity : AppCompatActivity() {
    private val tag = "StartActivity"

    /**
     * Read once, when the instance is created. enterApp stores false under isFirst, and the update
     * dialog's confirm button stores true again.
     */
    private var firstLaunch: Boolean = PreferenceUtil.getBoolean("isFirst", true)

    private var apkUrl:String? = null
    private var remoteVersion:String?= null
    /**
     * Copied from the update result. The value 1 adds a cancel button to the dialog and lets a
     * permission denial still enter the app.
     */
    private var forceUpdateLevel:Int = 0
    private var updateDescription:String? = null
    private var localVersion:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.log(tag, "onCreate()")
        super.onCreate(savedInstanceState)
        // Registration comes before checkIsNewVersion, so an UpdateEvent posted in response finds
        // this subscriber.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_start)
        checkIsNewVersion()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
        }
        supportActionBar?.hide()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveApkDownloadFinishEvent(event: ApkDownloadFinishEvent) {
        // Code 0 means the download succeeded, and its file goes to the installer. Any other code
        // closes the progress dialog and offers the update again at the same forceUpdate level.
        if(event.code==0){
            UpdateController.installApk(event.apkFile, this)
        } else {
            progressDialog?.dismiss()
            showNewVersionDialog(forceUpdateLevel)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUpdateEvent(event: UpdateEvent) {
        // A nonzero event code skips the update flow. With code 0, only response codes 0 and 100
        // carry update data, and any other response code also enters the app.
        if (event.code != 0) {
            enterApp()
        } else if (event.result?.responseCode == 0 || event.result!!.responseCode == 100) {
            this@StartActivity.apkUrl = event.result?.href
            this@StartActivity.remoteVersion = event.result?.version
            this@StartActivity.forceUpdateLevel = event.result?.forceUpdate!!
            this@StartActivity.updateDescription = event.result?.discription
            // A stored locVersion wins. The installed package's versionName is used only when none
            // is stored.
            localVersion = PreferenceUtil.getString(
                "locVersion",
                this@StartActivity.packageManager.getPackageInfo(this@StartActivity.packageName, 0).versionName
            )
            // This is plain string inequality, so any difference, older or newer, counts as an
            // update.
            if(this@StartActivity.remoteVersion!=localVersion) {
                //动态获取读写权限
                if(androidx.core.content.ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE")!= PackageManager.PERMISSION_GRANTED){
                    // Request code 100 is matched in onRequestPermissionsResult, which shows the
                    // dialog once permission is granted.
                    ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),100)
                }else{
                    showNewVersionDialog(forceUpdateLevel)
                }
            }else{
                enterApp()
            }
        } else {
            enterApp()
        }
    }
    //版本更新对话框
    private fun showNewVersionDialog(forceUpdate:Int ){
        LogUtils.log(tag, "showNewVersionDialog():$forceUpdate")
        val mDialog = AlertDialog.Builder(this)
        mDialog.setTitle("版本更新")
        mDialog.setMessage(
            "最新版本:$remoteVersion" + "\n" +
                    "更新内容:" + "\n" +
                    "${this@StartActivity.updateDescription!!.replace("@@@@", "\n")}"
        )
        mDialog.setCancelable(false)
        mDialog.setPositiveButton(
            "确定"
        ) { dialog, _ ->
            PreferenceUtil.putBoolean("isFirst", true)
            downloadApk()
        }
        // Only level 1 gets a cancel button, which enters the app. At any other level, confirm is
        // the only way out, since the dialog cannot be cancelled.
        if (forceUpdate == 1) {
            mDialog.setNegativeButton("取消") { _, _ -> enterApp() }
        }
        mDialog.create().show()
    }

    private fun checkIsNewVersion() {
        LogUtils.log(tag, "checkIsNewVersion()")
        UpdateController.checkAppUpdate()
    }

    /**
     * 忽略更新进入app
     */
    private fun enterApp() {
        LogUtils.log(tag, "enterApp()")
        // On first launch the user goes to the welcome screen and isFirst is cleared. Later
        // launches go to main or login, depending on UserSession. Each path finishes this
        // activity, so back does not return here.
        if (firstLaunch) {
            val intent = Intent(this, WelcomeActivity::class.java)
            startActivity(intent)
            PreferenceUtil.putBoolean("isFirst", false)
            finish()
        } else {
            when (UserSession.isLoggedIn()) {
                true -> startActivity(Intent(this, MainActivity::class.java))
                false -> startActivity(Intent(this, LoginActivity::class.java))
            }
            finish()
        }
    }

    //下载apk并显示进度
    private var progressDialog: ProgressDialog? = null
    private fun downloadApk() {
        LogUtils.log(tag, "doRequest()")
        // A new dialog is created for each download. It is kept in the field so the failure branch
        // of the download event can dismiss it.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setProgressNumberFormat("%1d M/%2d M")
        progressDialog!!.setTitle("下载")
        progressDialog!!.setMessage("正在下载，请稍后...")
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setCancelable(false)
        val progressListener = object : ProgressListener {
            override fun onProgress(bytesRead: Long, totalBytes: Long, done: Boolean) {
                Log.e("onProgress", String.format("%d%% done\n", 100 * bytesRead / totalBytes))
                Log.e("done", "--->$done")
                // Sizes are shown as truncated whole megabytes. For example, 5,500,000 of
                // 12,000,000 bytes shows 5 M/11 M.
                progressDialog!!.max = (totalBytes / (1024 * 1024)).toInt()
                progressDialog!!.progress = (bytesRead / (1024 * 1024)).toInt()
                if (done) {
                    progressDialog!!.dismiss()
                }
            }
        }
        progressDialog!!.show()
        // apkUrl is set only in onReceiveUpdateEvent, which runs before any dialog can lead here.
        UpdateController.downloadApk(apkUrl!!, progressListener)
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        LogUtils.log(tag, "onRequestPermissionsResult()")
        when (requestCode) {
            100 -> {
                // A denial shows a toast. Only at forceUpdate level 1 does it still enter the app;
                // at any other level the user stays on this screen.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showNewVersionDialog(forceUpdateLevel)
                } else {
                    Toast.makeText(this, "请手动开启读写手机存储", Toast.LENGTH_LONG).show()
                    if (forceUpdateLevel == 1) {
                        enterApp()
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
