/*
 * Shows search history in pager tabs, with one "全部" page followed by one page per LabelManager
 * default module. Each page is a SearchHistoryFragment that gets a label and a sector in its
 * arguments; the "全部" page uses sector 0. The tab navigator and the fragment list use the same
 * order, so tab position n maps to module n-1. The subtitle "清空" opens a confirm dialog that calls
 * SearchApi.deleteSearchHistory.
 */
package data.micro.com.microdata.search

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.Fragment
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseActivity
import data.micro.com.microdata.discover.recommend.RecommendFragmentAdapter
import data.micro.com.microdata.session.LabelManager
import data.micro.com.microdata.session.SearchApi
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class SearchHistoryActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_search_history

    override fun initViews() {
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.rl_top).setBackgroundColor(Color.WHITE)
        setTitleAndSubtitle("查询历史", "清空")

        // The subtitle view is the "清空" text set on the line above.
        findViewById<View>(R.id.tv_subtitle).setOnClickListener {
            showClearConfirmDialog()
        }

        // Builds the pages and then the tab navigator bound to them.
        initFragments()
    }

    override fun initListeners() {
    }

    /**
     * Shared with the pager adapter, so its order must match the navigator's titles.
     */
    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter: RecommendFragmentAdapter? = null
    /**
     * Assigned only in findViews, which initFragments calls at its end.
     */
    private lateinit var commonNavigator: CommonNavigator
    private val mMagicIndicator by lazy { findViewById<MagicIndicator>(R.id.mMagicIndicator) }
    private val mViewPager by lazy { findViewById<ViewPager>(R.id.mViewPager) }


    /** Sets up the tab navigator bound to the view pager. */
    private fun findViews() {
        commonNavigator = CommonNavigator(this).apply {
            scrollPivotX = 0.35f
            adapter = object : CommonNavigatorAdapter() {
                // One extra tab for "全部". For example, 3 modules give 4 tabs, which matches the 4
                // fragments built in initFragments.
                override fun getCount(): Int =
                    (LabelManager.getDefaultModules().size + 1)

                override fun getTitleView(context: Context, pos: Int): IPagerTitleView =
                    SimplePagerTitleView(context).apply {
                        // Shifts by one because position 0 is the "全部" tab.
                        text = if (pos == 0) "全部" else LabelManager.getDefaultModules()[pos - 1].name
                        normalColor = Color.parseColor("#80000000")
                        selectedColor = Color.WHITE
                        setOnClickListener {
                            mViewPager?.currentItem = pos
                        }
                    }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return WrapPagerIndicator(context).apply {
                        fillColor = Color.BLACK
                        roundRadius = 8f
                    }
                }

            }
        }

        mMagicIndicator!!.navigator = commonNavigator
        // Keeps the indicator in step with swipes as well as with title taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager)
    }

    private fun initFragments() {
        // Cleared first, so a repeated call rebuilds the pages instead of appending duplicates.
        fragments.clear()
        fragments.add(SearchHistoryFragment().apply {
            arguments = Bundle().apply {
                putString("SEARCH_HISTORY_LABEL", "全部")
                putInt("SEARCH_HISTORY_SECTOR", 0)
            }
        })
        LabelManager.getDefaultModules().forEach { module ->
            fragments.add(SearchHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("SEARCH_HISTORY_LABEL", module.name)
                    putInt("SEARCH_HISTORY_SECTOR", module.sector)
                }
            })
        }
        // On a later call the existing adapter, which holds this same list, is only notified. On
        // the first call it is created and attached.
        pagerAdapter?.apply {
            notifyDataSetChanged()
        } ?: let {
            pagerAdapter = RecommendFragmentAdapter(supportFragmentManager, fragments)
            mViewPager.apply {
                // Keeps every page alive. For example, with 3 modules there are 4 pages, and a
                // limit of 3 on each side covers all of them from any position.
                offscreenPageLimit = LabelManager.getDefaultModules().size
                adapter = pagerAdapter
            }
        }

        // Runs after the pager has its adapter, so the indicator binds to populated pages.
        findViews()
    }

    private fun showClearConfirmDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("清理历史记录")
        builder.setMessage("确定清理历史记录？")
        // Back and outside taps do not dismiss the dialog; the user must choose a button.
        builder.setCancelable(false)
        builder.setPositiveButton("确定") { _, _ ->
            SearchApi.deleteSearchHistory()
        }

        // A null listener means "取消" just dismisses the dialog.
        builder.setNegativeButton("取消", null)

        val dialog = builder.create()
        dialog.show()
    }

}
