/*
 * Lets the user pick an asset group for the sector passed in the intent, showing the repository's
 * globalGroups and otherGroups as two tag lists. initData reads the sector, initViews asks
 * AssetGroupRepository to load that sector's groups, and the two tag lists are only built once a
 * GetAssetGroupSuccessEvent arrives. A tap posts an AssetGroupSelectEvent marked "my" or "common"
 * with the sector and the chosen group, then closes the screen. AssetGroupChangeEvent either
 * refreshes the first list in place or reloads the sector.
 */
package data.micro.com.microdata.search

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.TagFlowLayout
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseActivity
import data.micro.com.microdata.bean.event.AssetGroupChangeEvent
import data.micro.com.microdata.bean.event.AssetGroupSelectEvent
import data.micro.com.microdata.bean.event.GetAssetGroupSuccessEvent
import data.micro.com.microdata.homepage.activity.PortfolioManagementActivity
import data.micro.com.microdata.session.AssetGroupRepository
import data.micro.com.microdata.session.UserSession
import data.micro.com.microdata.util.ToastUtil
import data.micro.com.microdata.weight.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupChooseActivity : BaseActivity() {

    /**
     * Created in initData and dismissed when the group list arrives.
     */
    private var loadingDialog: LoadingDialog? = null
    private val rl_top by lazy { findViewById<View>(R.id.rl_top) }
    private val mCloseText by lazy { findViewById<TextView>(R.id.mCloseText) }
    private val mManageGroupText by lazy { findViewById<TextView>(R.id.mManageGroupText) }
    private val mMyAssetGroupList by lazy { findViewById<TagFlowLayout>(R.id.mMyAssetGroupList) }
    private val mCommonAssetGroupList by lazy { findViewById<TagFlowLayout>(R.id.mCommonAssetGroupList) }
    /**
     * Stays -1 when the intent has no "sector" extra. The same value is passed to the repository,
     * the management screen and every select event.
     */
    var sector = -1
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_group_choose
    }

    override fun initViews() {
        // With no sector, nothing is requested from AssetGroupRepository and only a toast is
        // shown.
        if (sector != -1) {
            AssetGroupRepository.loadGroups(sector)
        } else {
            ToastUtil.showToast("暂无数据")
        }
    }

    override fun initData() {
        sector = intent.getIntExtra("sector", -1)
        // Hides the top bar on this screen.
        rl_top.visibility = View.GONE
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null)
        mCloseText.setOnClickListener {
            finish()
        }
        mManageGroupText.setOnClickListener {
            // Passes the same sector on, so the management screen works on the groups shown here.
            startActivity(Intent(this, PortfolioManagementActivity::class.java).putExtra("sector", sector))
        }
    }

    override fun initListeners() {
    }


    /**
     * Runs on the main thread because it rebuilds both tag lists from AssetGroupRepository's
     * current lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGetAssetGroupSuccessEvent(event: GetAssetGroupSuccessEvent) {
        loadingDialog?.dismiss()
        // Replaces both adapters with ones built from the repository's current lists.
        loadAssetGroups()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAssetGroupChangeEvent(event: AssetGroupChangeEvent) {
        // A Delete only redraws the existing first-list adapter, which is null until the first
        // success event. Any other change asks the repository to load this sector's groups again.
        if (event is AssetGroupChangeEvent.Delete) {
            mMyAssetGroupList.adapter?.notifyDataChanged()
        } else {
            AssetGroupRepository.loadGroups(sector)
        }
    }

    private fun loadAssetGroups() {
        val myGroups = AssetGroupRepository.globalGroups
        mMyAssetGroupList.apply {
            adapter = GroupTagAdapter(myGroups, this@GroupChooseActivity, mMyAssetGroupList)
            setOnTagClickListener(TagFlowLayout.OnTagClickListener { _, position, _ ->
                EventBus.getDefault().apply {
                    // Indexes the repository list at tap time, not the myGroups value captured
                    // when the adapter was built.
                    post(AssetGroupSelectEvent("my", sector, AssetGroupRepository.globalGroups[position]))
                }
                finish()
                true
            })
        }

        val commonGroups = AssetGroupRepository.otherGroups
        mCommonAssetGroupList.apply {
            adapter = GroupTagAdapter(commonGroups, this@GroupChooseActivity, mCommonAssetGroupList)
            setOnTagClickListener(TagFlowLayout.OnTagClickListener { _, position, _ ->
                if (!UserSession.checkPaymentPermission()) {
                    return@OnTagClickListener true
                }
                EventBus.getDefault().apply {
                    post(AssetGroupSelectEvent("common", sector, AssetGroupRepository.otherGroups[position]))
                }
                finish()
                true
            })
        }
    }
}
