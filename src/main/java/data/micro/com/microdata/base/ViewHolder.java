/*
 * Holds one inflated list row and caches its child views by id. get builds a holder for a new row
 * or takes the one stored as the recycled row's tag, and findView fills a SparseArray on first
 * lookup so later lookups skip findViewById.
 */
package data.micro.com.microdata.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private SparseArray<View> views;
    private View itemView;
    private int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row comes back as convertView.
        itemView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null)
            holder = new ViewHolder(context, parent, layoutId, position);
        else
            holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A null lookup result is stored too but reads back as null, so a missing id is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;

    }

    /**
     * 获取当前条目
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * 设置文字
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public TextView getTextView(int viewId) {
        TextView tv = findView(viewId);
        return tv;
    }

}
