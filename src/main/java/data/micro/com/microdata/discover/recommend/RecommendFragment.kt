/*
 * Hosts the recommendation screen: a banner strip on top and a ViewPager with one child page per
 * recommendation tag, plus a tab indicator bound to that pager. The pages are built once at
 * construction from RecommendationTagManager's tags. initViews wires the pager and the indicator,
 * and initData starts the tag, document and banner requests. Banner content arrives later through
 * an EventBus handler, which fills the banner from RecommendApi.banners and opens WebViewActivity
 * on clicks. That handler does nothing until initViews has found the banner view.
 */
package data.micro.com.microdata.discover.recommend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.homepagebean.RetrieveUserRecommendationBannersResult
import data.micro.com.microdata.bean.usertagbean.RecommendationTagsBean
import data.micro.com.microdata.homepage.activity.WebViewActivity
import data.micro.com.microdata.session.RecommendApi
import data.micro.com.microdata.session.RecommendationTagManager
import data.micro.com.microdata.weight.popup.RoundedCornersTransformation
import image.loader.core.ImageLoader
import java.util.ArrayList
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

class RecommendFragment : BaseFragment() {

    private var bannerView: BGABanner? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: RecommendFragmentAdapter? = null

    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Runs at construction, before initData fetches tags, so the pages reflect whatever tag list
     * the manager already holds; later tag changes do not rebuild this list. Pages follow tag
     * order, which the indicator titles rely on. Sector 18 gets a RecommendIpoFragment and every
     * other sector a RecommendListFragment, each receiving its sector under the "SECTOR" argument
     * key.
     */
    init {
        for (item: RecommendationTagsBean in RecommendationTagManager.getRecommendationTags()) {
            if (item.Sector == 18) {
                val fragment = RecommendIpoFragment()
                val bundle = Bundle()
                bundle.putInt("SECTOR", item.Sector)
                fragment.arguments = bundle
                fragments.add(fragment)
            } else {
                val fragment = RecommendListFragment()
                val bundle = Bundle()
                bundle.putInt("SECTOR", item.Sector)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_recommend
    }

    /**
     * Only starts requests; the banner result comes back through
     * onRetrieveUserRecommendationBannersResult rather than as a return value.
     */
    override fun initData() {
        RecommendationTagManager.fetchRecommendationTags()

        RecommendApi.retrieveRecommendationDocument(10000, 1)

        RecommendApi.retrieveUserRecommendationBanners()

    }

    /**
     * Delivered on the main thread because it touches views; it returns early while the banner
     * view has not been looked up yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrieveUserRecommendationBannersResult(result: RetrieveUserRecommendationBannersResult) {
        if (bannerView == null) return

        // The cast requires the banner's parent to be a LinearLayout. Height is two sevenths of
        // the screen width in integer math: a 1080 px wide screen gives 1080 * 2 / 7 = 308.
        val params = bannerView!!.layoutParams as LinearLayout.LayoutParams
        params.height = ScreenUtils.getScreenWidth() * 2 / 7
        bannerView!!.layoutParams = params

        bannerView!!.setAdapter(object : BGABanner.Adapter<ImageView, String> {
            override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
                // Each banner item loads its URL into the ImageView, centre-cropped and then given
                // rounded corners of 8.
                val requestBuilder = ImageLoader.with(activity).load(model)
                requestBuilder.applyDefaultOptions()
                requestBuilder.transform(
                    CenterCrop(activity),
                    RoundedCornersTransformation(activity, 8)
                )
                requestBuilder.into(itemView)
            }
        })

        val dataList = ArrayList<String>()

        // URLs come from RecommendApi.banners, not from the result. A null URL throws here.
        RecommendApi.banners.forEach { dataList.add(it.BannerUrl!!) }

        // No tip texts are supplied, only the image URLs.
        val tipList = ArrayList<String>()

        bannerView!!.setData(dataList, tipList)

        bannerView!!.setDelegate(object : BGABanner.Delegate<ImageView, String> {
            override fun onBannerItemClick(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
                // position indexes banners again, so that list must keep the order used for
                // setData until the click.
                startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", RecommendApi.banners[position].BannerPageJumpUrl)
                        .putExtra("title", ""))
            }
        })

        bannerView!!.visibility = View.VISIBLE
    }

    /**
     * Must run before any banner result is handled and before setupIndicator, which reads
     * viewPager.
     */
    override fun initViews() {

        bannerView = rootView.findViewById(R.id.recommend_banner)

        pagerAdapter = RecommendFragmentAdapter(childFragmentManager, fragments)

        val pager = rootView.findViewById<ViewPager>(R.id.vp_menuList)

        // Keeps every tag's page alive once created, so swiping back does not recreate list pages.
        // The limit uses the current tag count, which matches the page list only while the tag
        // list is unchanged since construction.
        pager.setOffscreenPageLimit(RecommendationTagManager.getRecommendationTags().size)

        pager.setAdapter(pagerAdapter)

        // Stored before setupIndicator so that the title clicks and ViewPagerHelper.bind see the
        // pager.
        viewPager = pager

        setupIndicator()
    }

    /**
     * Builds a scrolling tab bar whose titles come from each tag's ShowTag, in the same order as
     * the pages. Tapping a title switches the pager to that index, and bind keeps the indicator in
     * step with swipes.
     */
    private fun setupIndicator() {
        val magicIndicator = rootView.findViewById<View>(R.id.magic_indicator) as MagicIndicator
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setScrollPivotX(0.35f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            // Re-reads the tag list on each call, so the title count and the page count agree only
            // while that list has the same size as at construction.
            override fun getCount(): Int {
                return RecommendationTagManager.getRecommendationTags().size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.setText(RecommendationTagManager.getRecommendationTags()[index].ShowTag)
                simplePagerTitleView.setNormalColor(Color.parseColor("#80000000"))
                simplePagerTitleView.setSelectedColor(Color.WHITE)
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (viewPager != null) {
                            viewPager!!.setCurrentItem(index)
                        }
                    }
                })
                return simplePagerTitleView
            }

            // A black rounded fill wraps the selected title, which is drawn white against it.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.setFillColor(Color.BLACK)
                indicator.setRoundRadius(8F)
                return indicator
            }
        })

        magicIndicator.setNavigator(commonNavigator)

        ViewPagerHelper.bind(magicIndicator, viewPager)
    }
}
