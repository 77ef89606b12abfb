/*
 * Shows one SubscribeListFragment per subscription label, with a clickable tab strip bound to a
 * ViewPager. initData asks SubscribeController to retrieve labels; the label and cancel events
 * both call setupPages. setupPages rebuilds the page list from
 * SubscribeController.subscriptionLabels, then calls setupIndicator, so pages and tabs always
 * reflect the same label list. Each view is created on the first rebuild; later rebuilds only
 * refresh the existing adapters.
 */
package data.micro.com.microdata.discover.subscribe

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.event.SubscribeCanceledEvent
import data.micro.com.microdata.bean.event.SubscribeLabelsEvent
import data.micro.com.microdata.discover.recommend.RecommendFragmentAdapter
import data.micro.com.microdata.session.SubscribeController
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one SubscribeListFragment per subscription label under a tab strip. Pages and tabs are
 * rebuilt from SubscribeController.subscriptionLabels whenever labels arrive or one is cancelled.
 */
class SubscribeFragment : BaseFragment() {
    private var viewPager: ViewPager? = null
    private var pagerAdapter: RecommendFragmentAdapter? = null
    private var magicIndicator: MagicIndicator? = null
    private var commonNavigator: CommonNavigator? = null
    private var viewCache: HashMap<*, *>? = null
    /**
     * Cleared and refilled in place rather than replaced, so this is still the instance passed to
     * RecommendFragmentAdapter when the adapter was created.
     */
    private val fragments = ArrayList<Fragment>()

    private fun setupIndicator() {
        // `this` is the current magicIndicator: it is null only on the first call, which builds
        // the navigator. Later calls only refresh its tabs.
        magicIndicator.apply {
            if(null == this) {
                // Must run after setupPages has looked up viewPager, because the bind below ties
                // the indicator to that pager.
                magicIndicator = rootView.findViewById<View>(R.id.magic_indicator) as MagicIndicator

                commonNavigator = CommonNavigator(context)
                commonNavigator!!.scrollPivotX = 0.35f
                commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        // The tab count is read from the shared label list on each refresh, so it
                        // follows the list as it is when notifyDataSetChanged runs.
                        return SubscribeController.subscriptionLabels.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val simplePagerTitleView = SimplePagerTitleView(context)
                        simplePagerTitleView.text = SubscribeController.subscriptionLabels[index].label
                        simplePagerTitleView.normalColor = Color.parseColor("#80000000")
                        simplePagerTitleView.selectedColor = Color.WHITE
                        // Tapping a tab selects the page at the same index, since tabs and pages
                        // are built from the same list in the same order.
                        simplePagerTitleView.setOnClickListener { viewPager?.currentItem = index }
                        return simplePagerTitleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        val wrapPagerIndicator = WrapPagerIndicator(context)
                        wrapPagerIndicator.fillColor = Color.BLACK
                        wrapPagerIndicator.roundRadius = 8.0f
                        return wrapPagerIndicator
                    }
                }
                magicIndicator!!.navigator = commonNavigator
                ViewPagerHelper.bind(magicIndicator, viewPager)
            } else {
                // Non-null magicIndicator implies commonNavigator was created on the first call,
                // so the !! holds here.
                commonNavigator!!.adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupPages() {
        fragments.clear()
        // One page per label, in list order. With no labels, the list stays empty and the pager
        // shows nothing.
        for(bean in SubscribeController.subscriptionLabels) {

            val fragment = SubscribeListFragment()
            val bundle = Bundle()
            bundle.putString("SUBSCRIBE_LABEL", bean.label)
            // The page's sector argument carries the label's infoType.
            bundle.putInt("SUBSCRIBE_SECTOR", bean.infoType)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        pagerAdapter.apply {
            // `this` is the adapter as it was before this call: null only on the first rebuild,
            // which also finds the pager.
            if(null == this) {
                pagerAdapter = RecommendFragmentAdapter(childFragmentManager, fragments)
                viewPager = rootView.findViewById<ViewPager>(R.id.viewpager)
                // Keeps every page loaded. This is set only here, so later rebuilds keep the label
                // count from the first rebuild.
                viewPager!!.offscreenPageLimit = SubscribeController.subscriptionLabels.size
                viewPager!!.adapter = pagerAdapter
            } else {
                // Later rebuilds reuse the existing adapter and pager and only notify them of the
                // refilled list.
                pagerAdapter!!.notifyDataSetChanged()
            }
        }
        // Called last so that viewPager exists before the indicator binds to it.
        setupIndicator()
    }

    /**
     * @return 布局文件的资源id
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_subscribe
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The result is not returned here. The UI is built only when a SubscribeLabelsEvent is
        // delivered to the handler below.
        SubscribeController.retrieveSubscriptionLabels()
    }

    /**
     * 初始化view
     */
    override fun initViews() {

    }
    /**
     * MAIN delivers the event on the UI thread, which is required because setupPages touches views
     * and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscribeCanceledEvent(event: SubscribeCanceledEvent) {
        setupPages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscribeLabelsEvent(event: SubscribeLabelsEvent) {
        setupPages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清除当前缓存
     */
    fun clearViewCache() {
        if(viewCache != null) {
            viewCache!!.clear()
        }
    }

}
