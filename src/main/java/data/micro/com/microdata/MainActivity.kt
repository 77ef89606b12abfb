/*
 * Hosts the app's four tabs in an EasyNavigationBar and connects them to push and event messages.
 * onCreate registers with EventBus, finds the bar, builds its tabs, initialises JPush and
 * registers a local broadcast receiver, and onDestroy undoes both registrations. When the
 * launching intent carries a "jpush" extra, the bar switches to tab 1 and the text is posted as a
 * SubscribtionPushEvent. EventBus events set tab red dots or close the screen, and leaving with
 * the back key takes two presses within two seconds.
 */
package data.micro.com.microdata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.KeyboardUtils
import com.next.easynavigation.view.EasyNavigationBar

import data.micro.com.microdata.bean.event.NavBottomBarRedDotEvent
import data.micro.com.microdata.bean.event.SubscribtionPushEvent
import data.micro.com.microdata.bean.event.UserExitEvent
import data.micro.com.microdata.session.FavouriteRepository
import data.micro.com.microdata.utils.jpush.JPushUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity() {
    private var navigationBar: EasyNavigationBar? = null
    private var pendingPushMessage: String? = null

    /**
     * Titles, both icon arrays and fragments are matched by index, so index i of each makes up tab
     * i; keep them the same length and order.
     */
    private val tabTitles = arrayOf("搜索", "发现", "收藏", "我的")
    private val tabIcons = intArrayOf(R.mipmap.shuaxin, R.mipmap.faxian, R.mipmap.shoucang2, R.mipmap.youhui)
    private val tabIconsSelected = intArrayOf(R.mipmap.shuaxin2, R.mipmap.faxian2, R.mipmap.shoucang, R.mipmap.youhui2)

    private var fragments = arrayListOf<Fragment>(
            data.micro.com.microdata.search2.HomeFragment(),
            data.micro.com.microdata.discover.HomeFragment(),
            data.micro.com.microdata.collection.CollectionFragment(),
            data.micro.com.microdata.mine.MineFragment())

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Example: a press at t=0 shows the hint and a press at t=1500 finishes, but a press at t=2500
     * shows the hint again and restarts the window.
     */
    private fun handleBackPress() {
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 2000) {
            Toast.makeText(this@MainActivity, "再按一次退出示例应用", Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    private fun initNavigationBar() {
        pendingPushMessage = intent.getStringExtra("jpush")

        // Without the bar this return also skips the push handling below, so a "jpush" extra is
        // read but not acted on.
        if (navigationBar == null) return
        navigationBar?.apply {
            this.titleItems(tabTitles)
                    .normalIconItems(tabIcons)
                    .selectIconItems(tabIconsSelected)
                    .iconSize(26)
            this.fragmentList(fragments)
                    .fragmentManager(supportFragmentManager)
                    .canScroll(false)
                    .tabTextSize(11)
            // Leaving tab 0 hides the soft keyboard, and tabs 1 and 2 also reload the favourite
            // tags so they show the current set.
            this.onTabClickListener(EasyNavigationBar.OnTabClickListener { view, position ->
                if (position != 0) {
                    navigationBar?.apply { KeyboardUtils.hideSoftInput(this) }
                    if (position == 1 || position == 2) {
                        FavouriteRepository.loadFavTags()
                    }
                }
                false
            })
                    .selectTextColor(Color.RED)
                    .build()
        }

        if (!TextUtils.isEmpty(pendingPushMessage)) {
            navigationBar?.selectTab(1)
            EventBus.getDefault().post(SubscribtionPushEvent(pendingPushMessage))
            pendingPushMessage = ""
        }
    }

    companion object {
        @JvmField
        var exitPending = false
    }

    private fun initJPush() {
        JPushInterface.init(applicationContext)
    }

    private fun initViews() {
        navigationBar = findViewById(R.id.nb)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Because registration happens before the bar is built, red-dot and exit events posted
        // during setup already reach this activity.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initViews()
        initNavigationBar()
        initJPush()
        registerMessageReceiver()
    }

    override fun onDestroy() {
        // Both unregistrations drop the references that EventBus and LocalBroadcastManager hold to
        // this activity.
        EventBus.getDefault().unregister(this)
        messageReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        messageReceiver = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a held key counts, so holding back cannot act as the second
        // press.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.repeatCount == 0) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 设置 tab 小红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNavBottomBarRedDotEvent(event: NavBottomBarRedDotEvent) {
        // event.index picks the tab and isDot shows or hides its dot.
        navigationBar?.apply { this.setHintPoint(event.index, event.isDot) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUserExitEvent(event: UserExitEvent) {this.finish() }


    private val MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"
    private var messageReceiver: MessageReceiver? = null

    private fun registerMessageReceiver() {
        val messageReceiver = MessageReceiver()
        this.messageReceiver = messageReceiver
        val filter = IntentFilter()
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        filter.addAction(MESSAGE_RECEIVED_ACTION)
        // LocalBroadcastManager delivers only broadcasts sent inside this app through the same
        // manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter)
    }

    inner class MessageReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION == intent.action) {
                    val messge = intent.getStringExtra("message")
                    val extras = intent.getStringExtra("extras")
                    val showMsg = StringBuilder()
                    showMsg.append("message : " + messge + "\n")
                    if (!JPushUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
 }
