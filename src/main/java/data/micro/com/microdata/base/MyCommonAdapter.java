/*
 * Base ListView adapter whose rows all use one layout: getView passes convertView to
 * MyViewHolder.get, lets the subclass fill the holder through setData, and returns the holder's
 * view.
 */
package data.micro.com.microdata.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over MyViewHolder: one row layout, rows bound by setData.
 */
public abstract class MyCommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    protected int layoutId;

    public MyCommonAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view asks it for no items; getItem itself has no
        // such guard.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = MyViewHolder.get(context, convertView, parent, layoutId, position);
        setData(holder, position);
        return holder.getmConvertView();
    }

    public abstract void setData(MyViewHolder holder, int position);
}
