/*
 * Shows the messages of one feedback thread in a list, drawing rows with getSide() equal to 1 in
 * one layout and all other rows in a second layout. getView asks getItemViewType for the row's
 * type, and bindRow then inflates or reuses a row view and fills its three text fields. For rows
 * with side 1, the sender name comes from UserSession rather than from the item.
 */
package data.micro.com.microdata.feedback.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.bean.mybean.FeedbackDetailResult;

import java.util.List;

public class FeedbackDetailAdapter extends BaseAdapter {

    private List<FeedbackDetailResult.TopicsBean.DetailsBean> items;

    private Context context;

    public FeedbackDetailAdapter(List<FeedbackDetailResult.TopicsBean.DetailsBean> items, Context context) {

        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a side of exactly 1 gives type 1. Any other value, such as 0 or 2, falls to type 0.
        int p = items.get(position).getSide();
        if (p == 1)   //消息发送人
            return 1;
        else
            return 0;

    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType returns. The list recycles
        // views per type, so a view passed back in always has the layout chosen for that type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 1) {
            // The chosen layout is used only when a new row is inflated. A recycled convertView
            // keeps its layout, which is safe because recycling is kept within one view type.
            convertView = bindRow(position, convertView, R.layout.feedback_list_forwarded);
        } else {
            convertView = bindRow(position, convertView, R.layout.feedback_detail_item);
        }
        return convertView;
    }

    private View bindRow(final int position, View convertView, int layout) {
        ViewHolder holder = null;
        // A new row caches its three TextViews in a ViewHolder stored as the view's tag. Later
        // reuse then reads the tag instead of calling findViewById again.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, layout, null);
            holder.editorView = (TextView) convertView.findViewById(R.id.editor);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is the same side test as getItemViewType, so a type-1 row always shows the current
        // user's name.
        if (items.get(position).getSide() == 1) {
            holder.editorView.setText(UserSession.getUserName());
        } else {
            holder.editorView.setText(items.get(position).getEditor());
        }
        holder.descriptionView.setText(items.get(position).getDescription());
        // replaceAll treats "T" as a regex and replaces every capital T. An ISO-style timestamp
        // such as "dateTtime" is displayed as "date time".
        holder.timeView.setText(items.get(position).getUpdateTime().replaceAll("T", " "));

        return convertView;
    }


    private static class ViewHolder {
        TextView editorView;
        TextView descriptionView;
        TextView timeView;

    }

}
