/*
 * Shows a full-width option menu at the top of an anchor's window with nine clickable views, and
 * dims the host activity while it is open. Each showAt call inflates a new layout through
 * createPopup, which replaces both the view fields and the popup. Because of this,
 * setOnClickListener must come after showAt and be called again after each one. The activity
 * window's alpha goes to 0.5 when the popup is built and back to 1 in its dismiss listener.
 * dismissPopup needs a popup from an earlier showAt.
 */
package data.micro.com.microdata.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import data.micro.com.microdata.R;

public class OptionMenuPopup {

    private PopupWindow popupWindow = null;
    private Activity activity;
    private LayoutInflater inflater;
    private TextView itemOne;
    private TextView itemTwo;
    private TextView itemThree;
    private TextView itemFour;
    /**
     * Looked up as a plain View rather than a TextView, yet it takes clicks like the items.
     */
    private View anchorView;
    private TextView itemSix;
    private TextView itemSeven;
    private TextView itemEight;
    private RelativeLayout itemContainer;

    public OptionMenuPopup(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Refills every view field from the new layout, so views from an earlier popup no longer
     * receive the listener.
     */
    private PopupWindow createPopup() {
        View popupView = inflater.inflate(R.layout.popup_option_menu, null);
        itemOne = (TextView) popupView.findViewById(R.id.option_item_one);
        itemTwo = (TextView) popupView.findViewById(R.id.option_item_two);
        itemThree = (TextView) popupView.findViewById(R.id.option_item_three);
        itemFour = (TextView) popupView.findViewById(R.id.option_item_four);
        anchorView = popupView.findViewById(R.id.anchor_view);
        itemSix = (TextView) popupView.findViewById(R.id.option_item_six);
        itemSeven = (TextView) popupView.findViewById(R.id.option_item_seven);
        itemEight = (TextView) popupView.findViewById(R.id.option_item_eight);
        itemContainer = (RelativeLayout) popupView.findViewById(R.id.item_container);


        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // Dimming the activity's own window is what darkens the content behind the menu. The popup
        // has a separate window and stays at full opacity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置Popup外部可触摸
        popupWindow.setOutsideTouchable(true);
        //设置Popup能获得焦点
        popupWindow.setFocusable(true);
        //设置动画图
        popupWindow.setAnimationStyle(R.style.PopupAnim);

        // Any dismissal, whether by dismissPopup, an outside touch or the back key, restores the
        // activity to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        return popupWindow;
    }

    /**
     * The single listener also receives clicks on the container and the anchor view. It must
     * switch on view id to tell a menu item from those two.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.itemOne.setOnClickListener(listener);
        this.itemTwo.setOnClickListener(listener);
        this.itemThree.setOnClickListener(listener);
        this.itemFour.setOnClickListener(listener);
        this.anchorView.setOnClickListener(listener);
        this.itemSix.setOnClickListener(listener);
        this.itemSeven.setOnClickListener(listener);
        this.itemEight.setOnClickListener(listener);
        this.itemContainer.setOnClickListener(listener);
    }

    /**
     * Gravity.TOP with zero offsets pins the popup to the top edge of the anchor's window. Only
     * the anchor's window is used, not its position on screen.
     */
    public void showAt(View view) {
        this.popupWindow = createPopup();
        this.popupWindow.setFocusable(true);
        this.popupWindow.showAtLocation(view, Gravity.TOP, 0,0);
    }

    public void dismissPopup() {
        this.popupWindow.dismiss();
        this.popupWindow = null;
    }
}
