/*
 * Builds each tag view for a TagFlowLayout from a list of strings. Each view is inflated from
 * layout_search_tag_item with the same flow layout as its parent. Position 0 gets its own size and
 * style, and every other position shares one bordered background.
 */
package data.micro.com.microdata.search

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import data.micro.com.microdata.R

class SearchTagAdapter(
    dataSet: MutableList<String>, private val context: Context,
    private val tagsList: TagFlowLayout
) : TagAdapter<String>(dataSet) {

    /**
     * A fresh view is inflated on every call, and the id parameter is the tag string itself.
     */
    override fun getView(parent: FlowLayout?, position: Int, id: String?): View {
            val mInflater = LayoutInflater.from(context)
            // attachToRoot is false because the flow layout adds the returned view itself;
            // tagsList only supplies the layout parameters.
            val root = mInflater.inflate(
                R.layout.layout_search_tag_item, tagsList,
                false
            )
            val tv = root.findViewById<TextView>(R.id.mTagText)
            tv.text = id
            // The first tag gets its own style: a fixed ConvertUtils.dp2px(35f) square, no padding, a
            // round-corner background and gray text. The other tags get the bordered background.
            if (position == 0) {
                tv.width = ConvertUtils.dp2px(35f).toInt()
                tv.height = ConvertUtils.dp2px(35f).toInt()
                tv.setPadding(0, 0, 0, 0)
                // The size is 8dp converted to pixels and set as pixels, so it scales with screen
                // density but not with the user's font-size setting.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConvertUtils.dp2px(8f).toFloat())
                tv.setBackgroundResource(R.drawable.b_gray_round_corner)
                tv.setTextColor(-0x777778)
            } else {
                tv.setBackgroundResource(R.drawable.bg_gray_search_bar_border)
            }
            return root
        }
}
