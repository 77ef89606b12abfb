/*
 * Builds the drop-down filter popup for a search screen and turns the user's choices into a new
 * search. When the popup view is inflated, onContentInflated binds its widgets and picks its
 * labels by sector. It fills the left list from aggregations[0], and the right list from
 * aggregations[1] for sectors 1 and 2 or from aggregations[2] for any other sector. The reset and
 * re-filter buttons both rebuild filters with FilterMapper.buildFilters and close mRightPicker;
 * reset first unchecks every item. An empty filter list starts a fresh search from page 1, and a
 * non-empty one goes to refreshFilters.
 */
package data.micro.com.microdata.search

import android.app.Activity
import android.view.View
import android.widget.TextView
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest
import data.micro.com.microdata.util.Constants
import data.micro.com.microdata.weight.FilterMapper
import data.micro.com.microdata.weight.MaxListView
import data.micro.com.microdata.weight.popup.BaseDropDownPopup
import java.util.ArrayList

class AdvancedDetailActivityOld{
    /**
     * Popup inner class whose sector argument decides which aggregation groups fill its two lists.
     */
    inner class FilterPopup(
        private val sector: Int,
        titleView: TextView?,
        activity: Activity,
        widthValue: Int,
        heightValue: Int,
        offsetValue: Int,
        anchorView: TextView?
    ) :
        BaseDropDownPopup(
            activity,
            widthValue,
            heightValue,
            offsetValue,
            anchorView
        ) {
        override fun onContentInflated(view: View) {
            // The view fields are bound here first, because every later step and every listener
            // dereferences them with !!.
            hintView = view.findViewById<View>(R.id.start_date) as TextView
            leftListView = view.findViewById<View>(R.id.hotListView) as MaxListView
            rightListView = view.findViewById<View>(R.id.recentListView) as MaxListView

            maxCountView = view.findViewById<View>(R.id.sortView) as TextView
            maxView = view.findViewById<View>(R.id.clearView) as TextView
            mStartDateView = view.findViewById<View>(R.id.countView) as TextView
            mEndDateView = view.findViewById<View>(R.id.titleView) as TextView
            topDivider = view.findViewById<View>(R.id.footerView) as View
            bottomDivider = view.findViewById<View>(R.id.divider_bottom) as View
            leftDivider = view.findViewById<View>(R.id.viewDropdownHeader) as View
            rightDivider = view.findViewById<View>(R.id.empty) as View
            // Sector 1 or 2 uses aggregations[1] for the right list, and every other sector uses
            // aggregations[2].
            if (sector == 1 || sector == 2) {
                mStartDateView!!.text = "市场类型"
                mEndDateView!!.text = "地域分布"
                activeIndex = 1
                fillMissingItems(Constants.REGIONS.size, false)
                // The size > 0 check comes before get(1), so an empty aggregations list skips the
                // adapter. The dividers and the right label are then hidden instead.
                if (aggregations!!.size > 0 && aggregations.get(1).items.size > 0) {
                    val adapter = FilterAdapter(
                        aggregations.get(1).items,
                        R.layout.item_dropdown,
                        1
                    )
                    setSecondaryAdapter(adapter)
                } else {
                    topDivider!!.visibility = View.GONE
                    bottomDivider!!.visibility = View.GONE
                    mEndDateView!!.visibility = View.GONE
                }
            } else {
                mStartDateView!!.text = "市场类型"
                mEndDateView!!.text = "债券名称"
                if (aggregations!!.size > 0 && aggregations.get(2).items.size > 0) {
                    val adapter = FilterAdapter(
                        aggregations.get(2).items,
                        R.layout.item_dropdown,
                        2
                    )
                    setSecondaryAdapter(adapter)
                } else {
                    topDivider!!.visibility = View.GONE
                    bottomDivider!!.visibility = View.GONE
                    mEndDateView!!.visibility = View.GONE
                }
            }
            // Worked case, sector 2: the right list shows aggregations[1], the fill count is
            // SECTOR_TWO_MARKET_TYPES.size, and the left list shows aggregations[0].
            activeIndex = 0
            if (sector == 1) {
                fillMissingItems(Constants.SECTOR_ONE_MARKET_TYPES.size, false)
            } else if (sector == 2) {
                fillMissingItems(Constants.SECTOR_TWO_MARKET_TYPES.size, false)
            } else {
                fillMissingItems(Constants.MARKET_TYPES.size, false)
            }
            // With no market-type items, the left dividers and the left label are hidden rather
            // than showing an empty list.
            if (aggregations.size > 0 && aggregations.get(0).items.size > 0) {
                val adapter = FilterAdapter(
                    aggregations.get(0).items,
                    R.layout.item_dropdown,
                    0
                )
                setPrimaryAdapter(adapter)
            } else {
                leftDivider!!.visibility = View.GONE
                rightDivider!!.visibility = View.GONE
                mStartDateView!!.visibility = View.GONE
            }
            leftListView!!.adapter = primaryAdapter
            if (secondaryAdapter != null) {
                rightListView!!.adapter = secondaryAdapter
            }

            hintView!!.setOnClickListener(DismissPopupListener())

            // 设置listeners
            maxCountView!!.setOnClickListener(ResetFilterClickListener())
            maxView!!.setOnClickListener(ClearFilterClickListener())
        }

        /** 重置所有条件  */
        private inner class ResetFilterClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                // aggregations[0] is cleared whenever it exists. Group 1 is cleared only for
                // sectors 1 and 2, and group 2 only for sector 9 when the list has more than two
                // groups.
                if (aggregations.size > 0) for (j in aggregations.get(0).items.indices) {
                    aggregations.get(0).items[j].setIscheck(false)
                }
                if ((sector == 1 || sector == 2) && aggregations.size > 1) {
                    for (j in aggregations.get(1).items.indices) {
                        aggregations.get(1).items[j].setIscheck(false)
                    }
                }
                if (sector == 9 && aggregations.size > 2) {
                    for (j in aggregations.get(2).items.indices) {
                        aggregations.get(2).items[j].setIscheck(false)
                    }
                }

                // A new list replaces the old one instead of clearing it in place. It is filled
                // from whatever items are still checked.
                filters = ArrayList<SearchMainFilingRequest.FiltersBean>()
                filters?.addAll(
                    FilterMapper.buildFilters(
                        sector,
                        aggregations
                    )
                )
                keyword = ""
                hasMore = true
                // With no filters left, the content view is hidden and paging starts again: page
                // 1, cleared pagedHits, then searchFilings().
                if (filters!!.size == 0) {
                    mContentView!!.visibility = View.GONE
                    pageNumber = 1
                    pagedHits.clear()
                    searchFilings()
                } else {
                    mContentView!!.visibility = View.VISIBLE
                    refreshFilters(filters)
                }
                // mRightPicker is dismissed on both outcomes, after the search or the refresh has
                // been started.
                mRightPicker!!.dismiss()
            }
        }

        /** 按当前选择重新筛选  */
        private inner class ClearFilterClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                filters = ArrayList<SearchMainFilingRequest.FiltersBean>()
                filters?.addAll(
                    FilterMapper.buildFilters(
                        sector,
                        aggregations
                    )
                )
                keyword = ""
                hasMore = true
                if (filters!!.size == 0) {
                    mContentView!!.visibility = View.GONE
                    pageNumber = 1
                    pagedHits.clear()
                    hasMore = true
                    searchFilings()
                } else {
                    mContentView!!.visibility = View.VISIBLE
                    refreshFilters(filters)
                }
                mRightPicker!!.dismiss()
            }
        }

        /** 只关闭  */
        private inner class DismissPopupListener : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismisses only when mRightPicker is showing, so a second click does nothing.
                if (mRightPicker!!.isShowing) {
                    mRightPicker!!.dismiss()
                }
            }
        }
    }
}
