/*
 * Adapts a list of hint results into rows, displaying the hint strings of the first result only.
 * Each row's text comes from that inner list at the row position, with square brackets removed
 * when a hint is fully enclosed in them.
 */
package data.micro.com.microdata.search;

import android.content.Context;
import android.widget.TextView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.homepagebean.HintResult;

import java.util.List;

public class HintAdapter extends BaseListAdapter<HintResult>{
    private List<HintResult> hints;
    public HintAdapter(Context context, List<HintResult> items, int layoutResId) {
        super(context, items, layoutResId);
        this.hints=items;
    }

    @Override
    public void bindView(ViewHolder holder, int pos) {
        TextView hint = (TextView)holder.findView(R.id.name);

        // a hint wrapped in square brackets is shown without them
        if (hints.get(0).getHints().get(pos).substring(0,1).equals("[")&&hints.get(0).getHints().get(pos).substring(hints.get(0).getHints().get(pos).length()-1, hints.get(0).getHints().get(pos).length()).equals("]")){
            hint.setText(hints.get(0).getHints().get(pos).substring(1,hints.get(0).getHints().get(pos).length()-1));
        }else {
            hint.setText(hints.get(0).getHints().get(pos));
        }
    }

    @Override
    public int getCount() {
        // The row count is 0 when there are no results, otherwise the size of the first result's
        // hint list.
        return hints.size()==0?0:(hints.get(0).getHints().size()>0?hints.get(0).getHints().size():0);
    }
}
