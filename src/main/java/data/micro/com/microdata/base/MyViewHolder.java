/*
 * Inflates a list row layout once and reuses it as positions scroll. `get` either builds a new
 * holder, when there is no recycled view, or recovers the holder stored as the recycled view's tag
 * and updates its position. `getView` caches child views by id in a SparseArray, so `findViewById`
 * runs once per id for each holder. The setters and getters all go through `getView`, and the
 * setters return `this` so calls can be chained. A `convertView` passed to `get` must have been
 * produced by this class, because its tag is cast back to a holder.
 */
package data.micro.com.microdata.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class MyViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;
    private Context context;

    public MyViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the tag is what lets `get` find this same holder again when the
        // row view is recycled.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static MyViewHolder get(Context context, View convertView,
                                   ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new MyViewHolder(context, parent, layoutId, position);
        }
        // The cast assumes the constructor set this tag; a view with a null tag makes the next
        // line throw `NullPointerException`, and any other tag type throws `ClassCastException`.
        MyViewHolder holder = (MyViewHolder) convertView.getTag();
        // Only the position is refreshed; the inflated view, cached children and context stay as
        // they were when the view was first created.
        holder.mPosition = position;
        return holder;
    }

    public View getmConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的Id获取对于的控件，如果没有则加入views
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // If `findViewById` finds nothing, null is cached, so the next call with that id searches
        // again.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // This cast is unchecked, so a wrong target type fails with `ClassCastException` at the
        // caller's assignment rather than here.
        return (T) view;
    }

    /**
     * 为TextView设置字符串
     *
     * @param viewId
     * @param text
     * @return
     */
    public MyViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 根据控件ID,返回控件
     *
     * @param viewId
     * @return
     */
    public TextView getText(int viewId) {
        TextView view = getView(viewId);
        return view;
    }

    /**
     * 为ImageView设置图片
     *
     * @param viewId
     * @param drawableId
     * @return
     */
    public MyViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);

        return this;
    }

    /**
     * 设置CheckBox的选中状态
     *
     * @param viewId
     * @param isChecked
     * @return
     */
    public MyViewHolder setCheckBox(int viewId, boolean isChecked) {
        CheckBox view = getView(viewId);
        view.setChecked(isChecked);
        return this;
    }

    /**
     * 通过控件id获取控件并返回
     *
     * @param viewId
     * @return
     */
    public CheckBox getCheckBox(int viewId) {
        CheckBox view = getView(viewId);
        return view;
    }
}
