/*
 * Shows the review timeline for one IPO issuer. The issuer name and a numeric status come in as
 * intent extras, the status picks a label and colour, and a detail request for the issuer is sent
 * through RecommendApi. The reply arrives as a RetrieveIpoDetailResult event on the main thread,
 * which dismisses the loading dialog and fills the list from the first item's Timelines. Tapping a
 * row opens WebViewActivity with that entry's Url and Title.
 */
package data.micro.com.microdata.discover.recommend

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseActivity
import data.micro.com.microdata.bean.testsearchbean.ItemsBean
import data.micro.com.microdata.bean.testsearchbean.RetrieveIpoDetailResult
import data.micro.com.microdata.bean.testsearchbean.TimelinesBean
import data.micro.com.microdata.homepage.activity.WebViewActivity
import data.micro.com.microdata.session.RecommendApi
import data.micro.com.microdata.util.ToastUtil
import data.micro.com.microdata.weight.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IPODetailActivity : BaseActivity() {

    private var loadingDialog: LoadingDialog? = null
    private var listAdapter: IPODetailListAdapter? = null
    private var issuer: String = ""
    /**
     * -1 is the value used when no status extra was supplied, and it hides the status text.
     */
    private var status: Int = -1
    private val mIPODetailList by lazy { findViewById<RecyclerView>(R.id.mIPODetailList) }
    private val mIPOIssuerText by lazy { findViewById<TextView>(R.id.mIPOIssuerText) }
    private val mIPOStatusText by lazy { findViewById<TextView>(R.id.mIPOStatusText) }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_detail
    }

    override fun initViews() {
        // The request carries whatever issuer holds at this moment, which stays empty until
        // initData has read the extra.
        RecommendApi.retrieveIpoDetail(issuer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRetrieveIpoDetailResult(event: RetrieveIpoDetailResult) {
        // Dismissed before any checks, so an empty or unusable reply still clears the dialog.
        loadingDialog?.dismiss()
        val ipoDetailItems: List<ItemsBean?>? = event.Items
        // Only the first item is used; a null or empty item list, a null first item, or a null or
        // empty timeline list all fall through to the toast below.
        if ((ipoDetailItems != null) && ipoDetailItems.isNotEmpty() && (ipoDetailItems[0] != null)) {
            val timelines: List<TimelinesBean>? = ipoDetailItems[0]?.Timelines
            if (timelines != null && !timelines.isEmpty()) {
                listAdapter = IPODetailListAdapter(timelines)
                listAdapter!!.onItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { adapter,
                                          view,
                                          position ->
                        val detail = event.Items!![0].Timelines!![position]
                        startActivity(
                            Intent(this, WebViewActivity::class.java)
                                .putExtra("url", detail.Url)
                                .putExtra("title", detail.Title)
                        )
                    }
                mIPODetailList!!.adapter = listAdapter
                // Returning here keeps the toast for the failure cases only.
                return
            }
        }
        ToastUtil.showToast("暂未获取到相关信息，请重试")
    }

    override fun initData() {
        titleView.setText("IPO审核详情")
        issuer = intent.getStringExtra("ipo_issuer")
        status = intent.getIntExtra("ipo_status", -1)
        mIPOIssuerText.setText(issuer)
        // Codes 0 to 4 each set a label and a colour; any other code besides -1 leaves the status
        // view as the layout defines it.
        when (status) {
            -1 -> mIPOStatusText.visibility = View.GONE
            0  -> {
                mIPOStatusText!!.setText("待审核")
                mIPOStatusText!!.setTextColor(Color.GRAY)
            }
            1  -> {
                mIPOStatusText!!.setText("获通过")
                mIPOStatusText!!.setTextColor(Color.parseColor("#4ac877"))
            }
            2  -> {
                mIPOStatusText!!.setText("未通过")
                mIPOStatusText!!.setTextColor(Color.RED)
            }
            3  -> {
                mIPOStatusText!!.setText("暂缓表决")
                mIPOStatusText!!.setTextColor(Color.parseColor("#ffa228"))
            }
            4  -> {
                mIPOStatusText!!.setText("取消审核")
                mIPOStatusText!!.setTextColor(Color.GRAY)
            }
            else -> {
            }
        }

        mIPODetailList!!.setHasFixedSize(true)
        mIPODetailList!!.layoutManager = LinearLayoutManager(mIPODetailList!!.context) as RecyclerView.LayoutManager?
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null)
    }

    override fun initListeners() {

    }
}
