/*
 * Shows each asset group as a tag view in a TagFlowLayout, one inflated item_tags view per
 * GroupsBean, labelled with its groupName.
 */
package data.micro.com.microdata.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import data.micro.com.microdata.R
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult

class GroupTagAdapter(
    dataSet: List<AssetGroupListResult.GroupsBean>,
    private val context: Context,
    private val tagsList: TagFlowLayout
) : TagAdapter<AssetGroupListResult.GroupsBean>(dataSet) {

    override fun getView(parent: FlowLayout, position: Int, t: AssetGroupListResult.GroupsBean?): View {
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_tags, tagsList, false)
        val tv = root.findViewById<TextView>(R.id.tv)
        // A null item yields null text, which TextView shows as empty. The background drawable is
        // set on every view regardless.
        tv.text = t?.groupName
        tv.setBackgroundResource(R.drawable.shape_extract_tags)
        return root
    }
}
