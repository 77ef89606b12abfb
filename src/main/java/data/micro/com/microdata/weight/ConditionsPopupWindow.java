package data.micro.com.microdata.weight;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The search results' filter popup: a plain PopupWindow around the given content view.
 */
public class ConditionsPopupWindow extends PopupWindow {

    public ConditionsPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
