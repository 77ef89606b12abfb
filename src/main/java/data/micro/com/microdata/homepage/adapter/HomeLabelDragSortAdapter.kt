/*
 * Binds each shown home-page module to a draggable row with its sector icon, name and a remove
 * button. A tap on remove moves the module from LabelManager's shown modules to its hidden ones
 * and posts a HomepageLabelListUpdateEvent so subscribers can rebuild their lists. The last shown
 * module cannot be removed.
 */
package data.micro.com.microdata.homepage.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

import data.micro.com.microdata.R
import data.micro.com.microdata.session.LabelManager
import data.micro.com.microdata.bean.event.HomepageLabelListUpdateEvent
import data.micro.com.microdata.bean.homepagebean.DataModule
import data.micro.com.microdata.util.ToastUtil

import org.greenrobot.eventbus.EventBus

class HomeLabelDragSortAdapter(data:List<DataModule>)
    :BaseItemDraggableAdapter<DataModule,BaseViewHolder>(R.layout.item_home_label_drag,data){

    override fun convert(helper: BaseViewHolder, item: DataModule) {
        val view = helper.itemView
        view.tag = item
        val ivLabel = helper.getView<ImageView>(R.id.iv_label_1)
        // Only the first element of the pair from getSectorIcons is used, as the row's icon.
        ivLabel.setBackgroundDrawable(LabelManager.getSectorIcons(item.sector).first)
        helper.setText(R.id.tv_name,item.name)
        val iv = helper.getView<ImageView>(R.id.iv_label_remove)
        iv.setOnClickListener(RemoveClickListener(item))
    }

    internal class RemoveClickListener(val module: DataModule) :View.OnClickListener {
        override fun onClick(v: View?) {
            // The guard keeps at least one shown module. With a size of 1, the tap only shows a
            // toast and changes nothing.
            if (LabelManager.getShownModules().size > 1) {
                LabelManager.getShownModules().remove(module)
                LabelManager.addHiddenModule(module)
                EventBus.getDefault().post(HomepageLabelListUpdateEvent())
            } else {
                ToastUtil.showToast("最少需保留一个版块")
            }
        }
    }
}
