/*
 * Adapter for a two-level search filter list whose top-level rows either expand to show child rows
 * or act as selectable filters themselves, and whose child rows toggle selection. Each toggle
 * flips IsSelect on the bound data, redraws the whole list, and posts an add or remove event on
 * the default EventBus carrying that row's Filter. Top-level rows whose Filter.Id starts with
 * "date:" show no count, and selecting one first clears every other date row. The row with ItemKey
 * "customize" shows two tappable date fields; picking a date rewrites Filter.Value as "start-end",
 * marks the row selected and posts an add event.
 */
package data.micro.com.microdata.search

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.event.AddSearchFilterEvent
import data.micro.com.microdata.bean.event.RemoveSearchFilterEvent
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 搜索筛选条件列表适配器
 * 使用 BaseMultiItemQuickAdapter 实现多级树形结构
 */
class ExpandableSearchFilterConditionsItemAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * convert casts level-0 rows to ExpandableFilterItem and level-1 rows to FilterItem, so each
     * entity's item type has to match its class.
     */
    init {
        addItemType(ITEM_TYPE_LEVEL_0, R.layout.item_level0)
        addItemType(ITEM_TYPE_LEVEL_1, R.layout.item_level1)
    }
    /**
     * Scans only top-level ExpandableFilterItem entries, so child rows keep their flags; it clears
     * flags only and posts no remove events.
     */
    private fun clearDateSelections() {
        for (item in data) {
            if (item is ExpandableFilterItem) {
                val id = item.data.Filter.Id
                if (id.startsWith("date:")) {
                    item.data.IsSelect = false
                }
            }
        }
        notifyDataSetChanged() // 更新UI
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            ITEM_TYPE_LEVEL_0 -> {
                val level0Item = item as ExpandableFilterItem
                holder.setText(R.id.item_name, level0Item.data.ItemName)
                val itemCount = holder.getView<TextView>(R.id.text_count)
                // Date rows are ranges rather than counted buckets, so their count view is hidden.
                if(level0Item.data.Filter!=null && level0Item.data.Filter.Id!=null&& level0Item.data.Filter.Id.startsWith("date:") ){
                    itemCount.setVisibility(View.GONE)
                }else{
                    itemCount.setVisibility(View.VISIBLE)
                    holder.setText(R.id.text_count, level0Item.data.Count.toString())
                }
                val expandIcon = holder.getView<ImageView>(R.id.iv)
                // A row with no sub-items is a leaf filter and gets no arrow; otherwise the arrow
                // follows isExpanded.
                if(level0Item.data.SubItems.size==0){
                    expandIcon.visibility=View.GONE
                }else{
                    expandIcon.visibility=View.VISIBLE
                    holder.setImageResource(R.id.iv,if (level0Item.isExpanded) R.drawable.icon_down else R.drawable.icon_right)

                }


                // Both branches set a colour because view holders are recycled and would otherwise
                // keep the previous row's red.
                if (level0Item.data.IsSelect) {
                    holder.getView<TextView>(R.id.item_name).setTextColor(Color.RED)
                    holder.getView<TextView>(R.id.text_count).setTextColor(Color.RED)
                } else {
                    holder.getView<TextView>(R.id.item_name).setTextColor(Color.BLACK)
                    holder.getView<TextView>(R.id.text_count).setTextColor(Color.BLACK)
                }

                // The two date fields are built on every bind but attached only for the
                // "customize" row; splitDateRange supplies today for any missing half.
                val startDate = createTextView().apply {
                    text = splitDateRange(level0Item.data.Filter.Value).first
                }

                startDate.setOnClickListener {
                    // The row is marked selected, and the add event posted, only once a date is
                    // picked.
                    notifyDataSetChanged() // 更新UI
                    // Type 0 makes the picker edit the start date, type 1 the end date.
                    showDatePicker(mContext as Activity, level0Item.data.Filter, 0)
                }

                val endDate = createTextView().apply {
                    text = splitDateRange(level0Item.data.Filter.Value).second
                }

                endDate.setOnClickListener {
                    notifyDataSetChanged() // 更新UI
                    showDatePicker(mContext as Activity, level0Item.data.Filter, 1)
                }

                // The container is emptied in both branches because a recycled holder may still
                // carry date views from another row.
                if (level0Item.data.ItemKey == "customize") {
                    holder.getView<ViewGroup>(R.id.date_container).removeAllViews()
                    holder.getView<ViewGroup>(R.id.date_container).addView(startDate)
                    holder.getView<ViewGroup>(R.id.date_container).addView(createTextView().apply {
                        setTextColor(Color.BLACK)
                        text = " - "
                        background = null
                    })
                    holder.getView<ViewGroup>(R.id.date_container).addView(endDate)
                } else {
                    holder.getView<ViewGroup>(R.id.date_container).removeAllViews()
                }

                // 点击事件
                holder.itemView.setOnClickListener {
                    // The position is read at click time, since expanding or collapsing earlier
                    // rows shifts it after binding.
                    val position = holder.adapterPosition
                    if(level0Item.data.SubItems.size==0){
                        //本项未选中且为日期筛选时，先清除所有日期项的选择
                        if(!level0Item.data.IsSelect && level0Item.data.Filter.Id.startsWith("date:")){
                            clearDateSelections()
                        }
                        if (level0Item.data.ItemKey == "customize") {
                            // Joining with "-" gives the same "start-end" shape that
                            // splitDateRange parses, so the event carries the range shown on
                            // screen.
                            level0Item.data.Filter.Value = startDate.text.toString() + "-" + endDate.text.toString()
                        }
                        level0Item.data.IsSelect = !level0Item.data.IsSelect;
                        notifyDataSetChanged() // 更新UI
                        if (level0Item.data.IsSelect) {
                            //添加筛选条件
                            EventBus.getDefault().post(AddSearchFilterEvent(level0Item.data.Filter))
                        } else {
                            //移除筛选条件
                            EventBus.getDefault().post(RemoveSearchFilterEvent(level0Item.data.Filter))
                        }
                    }else{
                        // expand and collapse come from the base adapter and insert or remove this
                        // row's children below position.
                        if (level0Item.isExpanded) {
                            collapse(position)
                        } else {
                            expand(position)
                        }
                    }
                }
            }

            ITEM_TYPE_LEVEL_1 -> {
                // Child rows have no date handling and clear nothing, so several children can be
                // selected at once.
                val level1Item = item as FilterItem
                holder.setText(R.id.item_name, level1Item.data.ItemName)
                holder.setText(R.id.text_count, level1Item.data.Count.toString())

                if (level1Item.data.IsSelect) {
                    holder.getView<TextView>(R.id.item_name).setTextColor(Color.RED)
                    holder.getView<TextView>(R.id.text_count).setTextColor(Color.RED)
                } else {
                    holder.getView<TextView>(R.id.item_name).setTextColor(Color.BLACK)
                    holder.getView<TextView>(R.id.text_count).setTextColor(Color.BLACK)
                }

                holder.itemView.setOnClickListener {
                    val position = holder.adapterPosition
                    level1Item.data.IsSelect = !level1Item.data.IsSelect;
                    notifyDataSetChanged()
                    if (level1Item.data.IsSelect) {
                        //添加筛选条件
                        EventBus.getDefault().post(AddSearchFilterEvent(level1Item.data.Filter))
                    } else {
                        //移除筛选条件
                        EventBus.getDefault().post(RemoveSearchFilterEvent(level1Item.data.Filter))
                    }
                }

            }
        }
    }

    /**
     * Date fields use red text on a framed background; the " - " separator overrides both.
     */
    fun createTextView(): TextView {
        return TextView(mContext).apply {
            textSize = 14f
            setTextColor(Color.RED)
            gravity = Gravity.CENTER_VERTICAL
            background = mContext.resources.getDrawable(R.drawable.frame_select2)
        }
    }

    /**
     * Each half of filter.Value must look like "yyyy/MM/dd", because fixed offsets 0–4, 5–7 and
     * 8–10 are sliced and parsed with toInt; a shorter or non-numeric half throws here. Today is
     * formatted with "-" instead, which puts its separators at the same offsets.
     */
    private fun showDatePicker(activity: Activity, filter: SearchMainFilingResultNew.AggregationsBean.ItemListBean.FilterBean, type: Int) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDates = splitDateRange(filter.Value)
        val todayStr = simpleDateFormat.format(Date())
        val todayYear = todayStr.substring(0, 4)
        val todayMonth = todayStr.substring(5, 7)
        val todayDay = todayStr.substring(8, 10)

        val picker = DatePicker(activity).apply {
            setCanceledOnTouchOutside(true)
            setUseWeight(true)
            setTopPadding(ConvertUtils.toPx(activity, 10f))
            // Selectable dates run from the first day of 2000 up to today.
            setRangeEnd(todayYear.toInt(), todayMonth.toInt(), todayDay.toInt())
            setResetWhileWheel(false)
            setRangeStart(2000, 1, 1)
        }

        // 根据点击的是开始还是结束日期，设置选中日期
        if (type == 0) {
            picker.setSelectedItem(
                currentDates.first.substring(0, 4).toInt(),
                currentDates.first.substring(5, 7).toInt(),
                currentDates.first.substring(8, 10).toInt()
            )
        } else if (type == 1) {
            picker.setSelectedItem(
                currentDates.second.substring(0, 4).toInt(),
                currentDates.second.substring(5, 7).toInt(),
                currentDates.second.substring(8, 10).toInt()
            )
        }

        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(x: String, month: String, day: String) {

                // The picked parts are joined with "/" so the value never gains a "-" beyond the
                // one separating start from end.
                val newDate = "$x/$month/$day"

                // The owning row is found by reference identity of filter, so only the row holding
                // this exact object is marked selected.
                for (item in data) {
                    if (item is ExpandableFilterItem && item.data.Filter === filter) {
                        item.data.IsSelect = true
                    }
                }

                // The other endpoint comes from currentDates, captured when the picker opened, so
                // only the edited half changes.
                when (type) {
                    0 -> { // 修改开始日期
                        filter.Value = "$newDate-${currentDates.second}"
                        notifyDataSetChanged() // 更新UI
                    }
                    1 -> { // 修改结束日期
                        filter.Value = "${currentDates.first}-$newDate"
                        notifyDataSetChanged() // 更新UI
                    }
                }
                // This is posted after every pick, even when the value did not change. The row is
                // marked selected above, just before the add event.
                EventBus.getDefault().post(AddSearchFilterEvent(filter))

            }
        })

        // The listener rewrites the title on every wheel move so it shows the date being chosen.
        picker.setOnWheelListener(DatePickerWheelListener(picker))
        picker.show()
    }

    /**
     * Null, blank or "自定义" yields today twice. Otherwise the value is split on "-": "a-b" gives
     * ("a", "b"), a value with no hyphen gives (value, today), and any pieces after the second are
     * dropped.
     */
    private fun splitDateRange(value: String?): Pair<String, String> {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
        val todayStr = simpleDateFormat.format(Date())
        return if (value.isNullOrBlank() || value == "自定义") {
            Pair(todayStr, todayStr)
        } else {
            val parts = value.split("-")
            Pair(
                parts.getOrElse(0) { todayStr },
                parts.getOrElse(1) { todayStr }
            )
        }
    }

    /**
     * Each callback takes the moved part from its argument and the other two from the picker's
     * current selection.
     */
    class DatePickerWheelListener(private val picker: DatePicker) : DatePicker.OnWheelListener {
        override fun onYearWheeled(index: Int, year: String) {
            picker.setTitleText("$year/${picker.selectedMonth}/${picker.selectedDay}")
        }

        override fun onMonthWheeled(index: Int, month: String) {
            picker.setTitleText("${picker.selectedYear}/$month/${picker.selectedDay}")
        }

        override fun onDayWheeled(index: Int, day: String) {
            picker.setTitleText("${picker.selectedYear}/${picker.selectedMonth}/$day")
        }
    }

    companion object {
        /**
         * These values are registered in init and matched in convert to pick the layout and
         * binding.
         */
        private const val ITEM_TYPE_LEVEL_0 = 0
        private const val ITEM_TYPE_LEVEL_1 = 1
    }

}
