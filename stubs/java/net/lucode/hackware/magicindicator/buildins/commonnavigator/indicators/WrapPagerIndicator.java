/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator),
 * written from its callers discover/recommend/RecommendFragment.kt, discover/subscribe/SubscribeFragment.kt and search/SearchHistoryActivity.kt: draws a rounded rectangle in
 * fillColor behind the selected title's text (padded 10dp sideways, 6dp up and down), sliding between titles while
 * the pager scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final List<Rect> mPositions = new ArrayList<>();
    private final float mHorizontalPadding;
    private final float mVerticalPadding;
    private int mFillColor;
    /**
     * In this stub the radius stays 0, giving square corners, until setRoundRadius is called,
     * whereas the library's WrapPagerIndicator uses half the rectangle's height while no radius
     * has been set.
     */
    private float mRoundRadius;
    private int mPosition;
    private float mOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mHorizontalPadding = 10 * density;
        mVerticalPadding = 6 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        Rect a = mPositions.get(Math.max(0, Math.min(mPosition, last)));
        Rect b = mPositions.get(Math.max(0, Math.min(mPosition + 1, last)));
        mRect.set(a.left + (b.left - a.left) * mOffset - mHorizontalPadding,
                a.top + (b.top - a.top) * mOffset - mVerticalPadding,
                a.right + (b.right - a.right) * mOffset + mHorizontalPadding,
                a.bottom + (b.bottom - a.bottom) * mOffset + mVerticalPadding);
        mPaint.setColor(mFillColor);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleContentBounds) {
        mPositions.clear();
        mPositions.addAll(titleContentBounds);
        invalidate();
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        invalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }
}
