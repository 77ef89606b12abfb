/*
 * Binds favourite tags into list rows, showing each tag's display name and total and marking one
 * selected tag with bold text and a visible icon. The first tag starts out selected.
 * setSelectedTag changes the selection and redraws, while setShowTotal and setHighlightEnabled
 * only change flags that are read on the next bind.
 */
package data.micro.com.microdata.collection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult.CollectionFavTagsBean;

import java.util.List;

public class FavouriteTagsAdapter extends BaseListAdapter<CollectionFavTagsBean> {
    /**
     * Same list object as the one passed to the constructor; bindView indexes it by position.
     */
    private List<CollectionFavTagsBean> items;
    private CollectionFavTagsBean selectedTag;
    private boolean showTotal = true;

    public void setShowTotal(boolean showTotal) {
        this.showTotal = showTotal;
    }

    private boolean highlightEnabled = true;

    public void setSelectedTag(CollectionFavTagsBean selectedTag) {
        this.selectedTag = selectedTag;
        notifyDataSetChanged();
    }

    public FavouriteTagsAdapter(Context context, List<CollectionFavTagsBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.items = datas;
        // With a null or empty list no tag is selected, so no row is highlighted.
        if (datas != null && datas.size() > 0) {
            this.selectedTag = datas.get(0);
        }
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        CollectionFavTagsBean bean = items.get(position);
        holder.setText(R.id.left_menu_item_name, bean.ShowTag);
        // Total is joined with a fixed suffix, e.g. a Total of 12 gives "12内容".
        holder.setText(R.id.left_menu_item_total, bean.Total + "内容");
        TextView textView = (TextView) holder.findView(R.id.left_menu_item_name);
        TextView textViewTotal = (TextView) holder.findView(R.id.left_menu_item_total);
        ImageView imageView = (ImageView) holder.findView(R.id.left_menu_item_iv);
        // When no tag is selected or highlighting is off, the name's boldness and the icon stay as
        // the row was last bound.
        if (selectedTag != null && highlightEnabled) {
            // Matches by Tag value, so every row sharing the selected Tag is highlighted; a row
            // with a null Tag throws here.
            if (bean.Tag.equals(selectedTag.Tag)) {
                textView.getPaint().setFakeBoldText(true);//字体加粗
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.getPaint().setFakeBoldText(false);
                imageView.setVisibility(View.GONE);
            }
        }
        if (showTotal){
            textViewTotal.setVisibility(View.VISIBLE);
        }else {
            textViewTotal.setVisibility(View.GONE);
        }
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }
}
