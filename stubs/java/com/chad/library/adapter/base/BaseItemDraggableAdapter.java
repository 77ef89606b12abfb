/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseItemDraggableAdapter), written
 * from its callers collection/CollectionListAdapter.kt + CollectionFragment.kt (swipe to delete) and
 * homepage/adapter/HomeLabelDragSortAdapter.kt + search2/HomeFragment.kt (long-press drag to reorder).
 * Driven by callback.ItemDragAndSwipeCallback attached through an ItemTouchHelper.
 */
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private boolean itemDragEnabled;
    private boolean itemSwipeEnabled;
    private ItemTouchHelper itemTouchHelper;
    private OnItemDragListener onItemDragListener;
    private OnItemSwipeListener onItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Rows can be dragged after a long press, through the given helper. */
    public void enableDragItem(ItemTouchHelper helper) {
        itemDragEnabled = true;
        itemTouchHelper = helper;
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        onItemDragListener = listener;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        onItemSwipeListener = listener;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == FOOTER_VIEW) return;
        // Every data row gets this long-click listener, even while dragging is off, and it
        // replaces any long-click listener set in convert(); the library attaches it only when a
        // helper is given and dragging is enabled.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!itemDragEnabled || itemTouchHelper == null) return false;
                itemTouchHelper.startDrag(holder);
                return true;
            }
        });
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    private boolean inRange(int position) {
        return position >= 0 && position < getData().size();
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) onItemDragListener.onItemDragStart(holder, dataPosition(holder));
    }

    /** Moves the dragged data item to the target's place. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        if (inRange(from) && inRange(to)) {
            List<T> data = getData();
            if (from < to) {
                for (int i = from; i < to; i++) Collections.swap(data, i, i + 1);
            } else {
                for (int i = from; i > to; i--) Collections.swap(data, i, i - 1);
            }
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (onItemDragListener != null) onItemDragListener.onItemDragMoving(source, from, target, to);
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) onItemDragListener.onItemDragEnd(holder, dataPosition(holder));
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (onItemSwipeListener != null) onItemSwipeListener.onItemSwipeStart(holder, dataPosition(holder));
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (onItemSwipeListener != null) onItemSwipeListener.clearView(holder, dataPosition(holder));
    }

    /** Tells the listener, then removes the swiped row from the data. */
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = dataPosition(holder);
        if (onItemSwipeListener != null) onItemSwipeListener.onItemSwiped(holder, position);
        if (inRange(position)) {
            getData().remove(position);
            notifyItemRemoved(holder.getAdapterPosition());
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (onItemSwipeListener != null) {
            onItemSwipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }
}
