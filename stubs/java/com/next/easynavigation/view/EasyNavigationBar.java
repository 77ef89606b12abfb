/*
 * Stand-in for EasyNavigation (com.next.easynavigation.view.EasyNavigationBar), written from its caller MainActivity.kt.
 * A vertical LinearLayout: build() fills it with a content container (taking the space left) and, under a thin line,
 * a row of tabs (icon over title, with a hidden red dot). The fragments are added to the container with the given
 * FragmentManager and the first is shown. A tab click asks the OnTabClickListener first and selects the tab when it
 * returns false; selectTab shows that tab's fragment, hides the others and switches icons and title colours.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        /** Returns true to keep the current tab, false to select the clicked one. */
        boolean onTabClickEvent(View view, int position);
    }

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;
    private int iconSize = 20;              // dp
    private int tabTextSize = 12;           // sp
    private int normalTextColor = 0xFF666666;
    private int selectTextColor = 0xFF333333;
    private boolean canScroll;

    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    /** Icon size in dp. */
    public EasyNavigationBar iconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Whether pages may be changed by swiping; this stand-in switches pages only through the tabs (the app passes false). */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /** Tab title size in sp. */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EasyNavigationBar build() {
        removeAllViews();
        icons.clear();
        titles.clear();
        hintPoints.clear();

        FrameLayout container = new FrameLayout(getContext());
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        View line = new View(getContext());
        line.setBackgroundColor(0xFFDDDDDD);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        LinearLayout tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < titleItems.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.setPadding(0, dp(5), 0, dp(5));

            ImageView icon = new ImageView(getContext());
            if (i < normalIconItems.length) icon.setImageResource(normalIconItems[i]);
            column.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));

            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            title.setTextColor(normalTextColor);
            title.setGravity(Gravity.CENTER);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(2);
            column.addView(title, titleParams);
            tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dotParams.topMargin = dp(4);
            tab.addView(dot, dotParams);
            dot.setTranslationX(dp(iconSize) / 2f);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener == null || !onTabClickListener.onTabClickEvent(v, position)) {
                        selectTab(position);
                    }
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            icons.add(icon);
            titles.add(title);
            hintPoints.add(dot);
        }

        // Adds every fragment to one container and switches between them by showing and hiding,
        // where the library hands the fragments to a ViewPager.
        if (fragmentManager != null && !fragmentList.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                String tag = "EasyNavigationBar" + i;
                Fragment restored = fragmentManager.findFragmentByTag(tag);
                // Fragments restored from a saved state are replaced by the ones handed in now.
                if (restored != null && restored != fragmentList.get(i)) transaction.remove(restored);
                if (!fragmentList.get(i).isAdded()) transaction.add(container.getId(), fragmentList.get(i), tag);
            }
            transaction.commitNow();
        }
        selectTab(0);
        return this;
    }

    public void selectTab(int position) {
        if (position < 0 || position >= Math.max(titles.size(), fragmentList.size())) return;
        if (fragmentManager != null && !fragmentList.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (!fragment.isAdded()) continue;
                if (i == position) transaction.show(fragment); else transaction.hide(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == position;
            int[] iconSet = selected ? selectIconItems : normalIconItems;
            if (i < iconSet.length) icons.get(i).setImageResource(iconSet[i]);
            titles.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }

    /** Shows or hides the small red dot on a tab. */
    public void setHintPoint(int position, boolean isShow) {
        if (position < 0 || position >= hintPoints.size()) return;
        hintPoints.get(position).setVisibility(isShow ? VISIBLE : GONE);
    }
}
