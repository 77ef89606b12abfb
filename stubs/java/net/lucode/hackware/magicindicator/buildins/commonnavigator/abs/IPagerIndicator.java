/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator),
 * written from its callers discover/recommend/RecommendFragment.kt, discover/subscribe/SubscribeFragment.kt and search/SearchHistoryActivity.kt (CommonNavigatorAdapter.getIndicator); implemented by WrapPagerIndicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title's content (its text for a TextView), in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleContentBounds);
}
