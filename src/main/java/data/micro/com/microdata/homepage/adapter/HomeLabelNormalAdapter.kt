/*
 * Binds each hidden home-page module to a row with its sector icon, name and an add button. A tap
 * on that button moves the module from LabelManager's hidden modules to its shown ones and posts a
 * HomepageLabelListUpdateEvent so subscribers can rebuild their lists.
 */
package data.micro.com.microdata.homepage.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import data.micro.com.microdata.R
import data.micro.com.microdata.session.LabelManager
import data.micro.com.microdata.bean.event.HomepageLabelListUpdateEvent
import data.micro.com.microdata.bean.homepagebean.DataModule

import org.greenrobot.eventbus.EventBus

class HomeLabelNormalAdapter(dataset:List<DataModule>):BaseQuickAdapter<DataModule,BaseViewHolder>(R.layout.item_home_label_normal,dataset){
    override fun convert(helper: BaseViewHolder, item: DataModule) {
        val view = helper.itemView
        view.tag = item
        val ivLabel = helper.getView<ImageView>(R.id.iv_label_1)
        ivLabel.setBackgroundDrawable(LabelManager.getSectorIcons(item.sector).first)
        helper.setText(R.id.tv_name,item.name)
        val iv = helper.getView<ImageView>(R.id.iv_label_add)
        iv.setOnClickListener(RemoveClickListener(item))
    }

    internal class RemoveClickListener(val module: DataModule) :View.OnClickListener{
        override fun onClick(v: View?) {
            // Unlike the drag adapter's listener, this one has no count check, so any hidden
            // module can be shown.
            LabelManager.getHiddenModules().remove(module)
            LabelManager.addShownModule(module)
            EventBus.getDefault().post(HomepageLabelListUpdateEvent())
        }
    }

}
