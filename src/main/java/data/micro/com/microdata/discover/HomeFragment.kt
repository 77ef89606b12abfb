/*
 * Shows a two-page home screen: a header with today's date and two tabs above a pager that the
 * tabs drive. initViews looks up the views and wires the tab clicks. initData then builds
 * RecommendFragment and SubscribeFragment and hands them to the pager adapter, so initViews must
 * have run first. Each tab click restyles both tabs and moves the pager to that tab's page.
 */
package data.micro.com.microdata.discover

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.TimeUtils
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.event.SubscribtionPushEvent
import data.micro.com.microdata.discover.recommend.RecommendFragment
import data.micro.com.microdata.discover.subscribe.SubscribeFragment
import data.micro.com.microdata.homepage.adapter.HomePagerAdapter
import data.micro.com.microdata.weight.NoScrollViewPager
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment: BaseFragment(){

    /**
     * Null until initViews assigns it, so the !! uses in initData and in the click listeners throw
     * if they run before that.
     */
    private var viewPager: NoScrollViewPager? = null

    private var discoverTab: TextView? = null
    private var subscribeTab: TextView? = null
    private var discoverIndicator: View? = null
    private var subscribeIndicator: View? = null
    private var viewCache:HashMap<Any, Any>? = null

    private val fragments = arrayListOf<Fragment>()

    override fun initData() {
        // Clearing first keeps the list at exactly two pages if initData runs again. The order of
        // adds sets the page index, 0 for recommend and 1 for subscribe, and the tab listeners
        // rely on those indexes.
        fragments.clear()
        val recommendFragment =RecommendFragment()
        val subscribeFragment = SubscribeFragment()
        fragments.add(recommendFragment)

        fragments.add(subscribeFragment)

        // There are only two pages, so a limit of 2 keeps both of them within the retained range
        // while switching between them.
        viewPager!!.offscreenPageLimit = 2
        viewPager!!.adapter =
            HomePagerAdapter(childFragmentManager, fragments)
    }

    override fun initViews() {
        viewPager = rootView.findViewById(R.id.viewpager)
        // "MM月dd日" zero-pads month and day, e.g. March 5 gives "03月05日", followed by a space and
        // the Chinese week day.
        rootView.findViewById<TextView>(R.id.tv_date).text = SimpleDateFormat("MM月dd日").format(Date(System.currentTimeMillis()))+" "+TimeUtils.getChineseWeek(System.currentTimeMillis())
        discoverTab = rootView.findViewById(R.id.discoverTab)
        subscribeTab = rootView.findViewById(R.id.subscribeTab)
        discoverIndicator = rootView.findViewById<View>(R.id.discoverIndicator)
        subscribeIndicator = rootView.findViewById<View>(R.id.subscribeIndicator)
        val discoverLayout = rootView.findViewById<View>(R.id.discover_layout) as ViewGroup
        discoverLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The selected tab gets black text and a visible indicator. The other tab gets the
                // gray color and an INVISIBLE indicator, which still takes its layout space, so
                // the header does not shift.
                discoverTab?.setTextColor(Color.BLACK)
                discoverIndicator?.visibility = View.VISIBLE
                subscribeTab?.setTextColor(discoverLayout.resources.getColor(R.color.color_222222_60))
                subscribeIndicator?.visibility = View.INVISIBLE
                viewPager!!.setCurrentItem(0,true)
            }

        })
        val subscribeLayout = rootView.findViewById<View>(R.id.subscribe_layout) as ViewGroup
        subscribeLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                subscribeTab?.setTextColor(Color.BLACK)
                subscribeIndicator?.visibility = View.VISIBLE
                discoverTab?.setTextColor(subscribeLayout.resources.getColor(R.color.color_222222_60))
                discoverIndicator?.visibility = View.INVISIBLE
                // This mirrors the discover listener. Each listener sets all four views, because
                // nothing else resets the styling the previous click left behind.
                viewPager!!.setCurrentItem(1,true)
            }

        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onReceiveSubscribtionPushEvent(event: SubscribtionPushEvent) {
    }

    fun clearViewCache() {
        viewCache?.clear()
    }


}
