/*
 * Builds the label from a DataModule: a 28 dp icon taken from LabelManager for the module's sector
 * sits above the module's name in 13 sp text. setSelectState switches both the view's selected
 * state and the name's colour and weight. The constructor calls it with false, so a new label
 * starts with the unselected look.
 */
package data.micro.com.microdata.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.homepagebean.DataModule;
import data.micro.com.microdata.session.LabelManager;

/**
 * One sector label of the home page's label bar: the sector's icon over its name. A selected
 * label shows its name in the accent colour and bold.
 */
public class HomepageItemView extends LinearLayout {

    private final TextView nameView;

    public HomepageItemView(Context context, DataModule module) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(8);
        // 8 dp at the sides and half that, 4 dp, above and below.
        setPadding(padding, padding / 2, padding, padding / 2);

        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(LabelManager.INSTANCE.getSectorIcons(module.getSector()).getSecond());
        addView(iconView, new LayoutParams(dp(28), dp(28)));

        nameView = new TextView(context);
        nameView.setText(module.getName());
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelectState(false);
    }

    public void setSelectState(boolean selected) {
        setSelected(selected);
        nameView.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.gray));
        nameView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private int dp(int value) {
        // The int cast drops the fraction, so 3 dp at density 1.5, which is 4.5 px, becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
