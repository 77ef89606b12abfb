/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator), written
 * from its callers discover/recommend/RecommendFragment.kt, discover/subscribe/SubscribeFragment.kt and search/SearchHistoryActivity.kt. A horizontally scrolling row of the
 * adapter's title views with the adapter's indicator drawn behind them. A page selection marks the selected title
 * (IPagerTitleView.onSelected, the others onDeselected) and scrolls the row so that the selected title's centre sits
 * at scrollPivotX of the navigator's width. Title clicks are the click listeners the app sets on its title views.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;
    private final List<Rect> mPositions = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private float mScrollPivotX = 0.5f;
    private int mSelected;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        mContent = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        init();
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /** Rebuilds the titles and the indicator from the adapter, keeping the selected index. */
    private void init() {
        mContent.removeAllViews();
        mTitleContainer.removeAllViews();
        mIndicator = null;
        mPositions.clear();
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mContent.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mContent.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mSelected >= count) mSelected = Math.max(0, count - 1);
        markSelected();
        if (mIndicator != null) mIndicator.onPageSelected(mSelected);
        requestLayout();
    }

    private void markSelected() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) continue;
            // Only onSelected and onDeselected are called here; the library's navigator also calls
            // onEnter and onLeave on the titles with fractions while the pager scrolls.
            if (i == mSelected) {
                ((IPagerTitleView) child).onSelected(i, count);
            } else {
                ((IPagerTitleView) child).onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            // Title bounds here come from a TextView's padding and font metrics; the library
            // instead takes content edges from titles that implement IMeasurablePagerTitleView.
            if (v instanceof TextView) {
                Paint.FontMetrics fm = ((TextView) v).getPaint().getFontMetrics();
                int textHeight = (int) (fm.descent - fm.ascent);
                r.left += v.getPaddingLeft();
                r.right -= v.getPaddingRight();
                r.top = v.getTop() + (v.getHeight() - textHeight) / 2;
                r.bottom = r.top + textHeight;
            }
            mPositions.add(r);
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositions);
        scrollTowards(mSelected, 0f, false);
    }

    private void scrollTowards(int position, float offset, boolean smooth) {
        if (position < 0 || position >= mPositions.size()) return;
        Rect current = mPositions.get(position);
        Rect next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        float center = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * offset;
        int x = (int) (center - getWidth() * mScrollPivotX);
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollTowards(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        markSelected();
        if (mIndicator != null) mIndicator.onPageSelected(position);
        scrollTowards(position, 0f, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }
}
