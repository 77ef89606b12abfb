/*
 * Binds IPO items into rows showing the issuer, the latest date and a coloured status label, with
 * the same slide-in-once animation as the other list adapter.
 */
package data.micro.com.microdata.discover.recommend

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.testsearchbean.IpoItemsBean

class RecommendListAdapterIPO(dataSet: List<IpoItemsBean>) : BaseQuickAdapter<IpoItemsBean, BaseViewHolder>(R.layout.view_ipo_item, dataSet) {

    init {
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
    }

    override fun convert(helper: BaseViewHolder, bean: IpoItemsBean?) {
        if (bean == null) return

        // A null Issuer leaves the name view's text as it was.
        if (bean.Issuer != null) {
            helper!!.setText(R.id.task_dynamic_name, bean.Issuer)
        }

        // The date view is hidden when LatestDate is null or blank. Otherwise only the text before
        // the first T is shown, so "abcTxyz" becomes "abc".
        if (!bean.LatestDate.isNullOrBlank()) {
            helper.getView<TextView>(R.id.item_ipo_time).visibility = View.VISIBLE
            // show only the date part when the value carries a "T" time separator
            helper!!.setText(R.id.item_ipo_time, if (bean.LatestDate!!.contains("T")) bean.LatestDate!!.substring(0, bean.LatestDate!!.indexOf("T")) else bean.LatestDate)
        } else {
            helper!!.getView<TextView>(R.id.item_ipo_time).visibility = View.GONE
        }

        val statusTv = helper.getView<TextView>(R.id.task_status)
        // Status values 0 through 4 each set a fixed label and colour; any other value matches no
        // branch and leaves the status view untouched.
        when (bean.Status) {
            0 -> {
                statusTv.text = "待审核"
                statusTv.setTextColor(Color.GRAY)
            }
            1 -> {
                statusTv.text = "获通过"
                statusTv.setTextColor(Color.parseColor("#4ac877"))
            }
            2 -> {
                statusTv.text = "未通过"
                statusTv.setTextColor(Color.RED)
            }
            3 -> {
                statusTv.text = "暂缓表决"
                statusTv.setTextColor(Color.parseColor("#ffa228"))
            }
            4 -> {
                statusTv.text = "取消审核"
                statusTv.setTextColor(Color.GRAY)
            }
        }
    }
}
