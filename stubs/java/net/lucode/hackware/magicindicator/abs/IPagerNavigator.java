/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator), written from its callers
 * discover/recommend/RecommendFragment.kt, discover/subscribe/SubscribeFragment.kt and search/SearchHistoryActivity.kt (MagicIndicator.navigator); implemented by CommonNavigator.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when a MagicIndicator starts showing this navigator. */
    void onAttachToMagicIndicator();
}
