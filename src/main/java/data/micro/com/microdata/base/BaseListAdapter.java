/*
 * Base for ListView adapters whose rows all come from one layout id: getView reuses or builds a
 * ViewHolder for the row and hands it to the subclass's bindView along with the position.
 */
package data.micro.com.microdata.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> data;
    protected Context context;
    protected int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        if (context != null)
            LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // An empty list gives 0; the list itself must not be null.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids change when items move.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, layoutId, position);
        bindView(viewHolder, position);
        return viewHolder.getItemView();
    }

    public abstract void bindView(ViewHolder viewHolder, int position);


}
