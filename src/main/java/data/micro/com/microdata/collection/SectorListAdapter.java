/*
 * Binds sector entries into the same row layout as the favourite-tag list. Each row shows its
 * Label with the total view hidden, and the selected sector is marked with bold text and an icon.
 * Selection starts at the first entry and resets to the first entry whenever replaceItems receives
 * a non-empty list.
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

public class SectorListAdapter extends BaseListAdapter<CollectionFavTagsBean.SectorBeansBean> {
    private List<CollectionFavTagsBean.SectorBeansBean> items;
    private CollectionFavTagsBean.SectorBeansBean selectedSector;

    public void setSelectedSector(CollectionFavTagsBean.SectorBeansBean selectedSector) {
        this.selectedSector = selectedSector;
        notifyDataSetChanged();
    }

    public SectorListAdapter(Context context, List<CollectionFavTagsBean.SectorBeansBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.items = datas;
        if (datas != null && datas.size() > 0) {
            this.selectedSector = datas.get(0);
        }
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        CollectionFavTagsBean.SectorBeansBean bean = items.get(position);
        holder.setText(R.id.left_menu_item_name, bean.Label);
        // Hidden on every bind, so a reused row never shows a total.
        holder.findView(R.id.left_menu_item_total).setVisibility(View.GONE);
        TextView textView = (TextView) holder.findView(R.id.left_menu_item_name);
        ImageView imageView = (ImageView) holder.findView(R.id.left_menu_item_iv);
        if (selectedSector != null) {
            // Matches by the int Sector value, so every row with that sector number is
            // highlighted.
            if (bean.Sector == selectedSector.Sector) {
                textView.getPaint().setFakeBoldText(true);//字体加粗
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.getPaint().setFakeBoldText(false);
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears and refills the constructor's list object in place, so the caller's list changes too.
     * An empty result keeps the previous selectedSector even though no row holds it any more.
     */
    public void replaceItems(List<CollectionFavTagsBean.SectorBeansBean> result) {
        this.items.clear();
        this.items.addAll(result);
        if (items != null && items.size() > 0) {
            this.selectedSector = items.get(0);
        }
        notifyDataSetChanged();
    }
}
