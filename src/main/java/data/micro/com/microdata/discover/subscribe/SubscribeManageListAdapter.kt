/*
 * Lists subscription labels, each with a cancel button that asks for confirmation in a
 * non-cancelable dialog. On confirm, it requests cancellation from SubscribeController, removes
 * every entry matching the label and infoType from the shared label list, drops the row and posts
 * SubscribeCanceledEvent. SubscribeFragment handles that event by rebuilding its pages from the
 * updated shared list.
 */
package data.micro.com.microdata.discover.subscribe

import android.app.AlertDialog
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.event.SubscribeCanceledEvent
import data.micro.com.microdata.bean.subscribebean.SubscribeResult
import data.micro.com.microdata.session.SubscribeController
import org.greenrobot.eventbus.EventBus

class SubscribeManageListAdapter(dataSet: List<SubscribeResult.SubscriptionLabelsBean>) :
        BaseQuickAdapter<SubscribeResult.SubscriptionLabelsBean, BaseViewHolder>
        (R.layout.item_subscribe_manage_list, dataSet) {
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: SubscribeResult.SubscriptionLabelsBean) {
        helper.setText(R.id.tv_label, item.label)
        helper.getView<ImageView>(R.id.image_cancel).setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(mContext)
            dialogBuilder.setTitle("提示信息")
            dialogBuilder.setMessage("是否删除订阅：" + item.label)
            dialogBuilder.setCancelable(false)
            // The shared list is pruned before the event is posted, so the page rebuild triggered
            // by the event no longer includes the cancelled label.
            dialogBuilder.setPositiveButton("确定",
                    { dialoginterface, i ->
                        val sector = item.infoType
                        SubscribeController.cancelSubscription(sector, item.label)
                        // Matches on both label and infoType and keeps iterating, so duplicates
                        // are removed as well. An iterator is used so entries can be removed
                        // safely while walking the list.
                        val iterator = SubscribeController.subscriptionLabels.listIterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (bean.label == item.label && bean.infoType == item.infoType) {
                                iterator.remove()
                            }
                        }
                        // The adapter's own data is updated separately from the shared list, and
                        // the whole list is then refreshed.
                        data.remove(item)
                        notifyDataSetChanged()
                        EventBus.getDefault().post(SubscribeCanceledEvent(item))
                    })
            dialogBuilder.setNegativeButton("取消", null)
            val dialog = dialogBuilder.create()
            dialog.show()
        }
    }
}
