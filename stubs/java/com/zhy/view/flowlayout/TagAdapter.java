/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout.TagAdapter), written from its callers search/SearchTagAdapter.kt,
 * FilterTagAdapter.kt, GroupTagAdapter.kt (subclasses) and SearchFragment.kt, SearchResultActivity.kt,
 * GroupChooseActivity.kt (notifyDataChanged). It reads the caller's list itself, so changes to that list show after
 * notifyDataChanged().
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Rebuilds the tag views of the TagFlowLayout showing this adapter. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) mOnDataChangedListener.onChanged();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
