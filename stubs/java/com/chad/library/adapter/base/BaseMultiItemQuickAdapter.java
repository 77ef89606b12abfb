/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseMultiItemQuickAdapter), written
 * from its caller search/ExpandableSearchFilterConditionsItemAdapter.kt: each row's layout is chosen by its
 * MultiItemEntity.getItemType() through addItemType(type, layout).
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        // A type with no added layout throws here, while the library returns a not-found id and
        // fails only when inflating it.
        if (layout == 0) throw new IllegalStateException("no layout added for item type " + viewType);
        return layout;
    }
}
