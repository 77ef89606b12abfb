/*
 * Shows a full-width three-item menu pinned to the top of an anchor's window, and dims the host
 * activity while it is open. Each showAt call builds a fresh PopupWindow through createPopup,
 * which also fills the three item fields, so setOnClickListener works only after showAt. Building
 * the popup sets the activity window's alpha to 0.5, and the dismiss listener sets it back to 1
 * however the popup closes. dismissPopup needs a popup from an earlier showAt, because it clears
 * the field after dismissing.
 */
package data.micro.com.microdata.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import data.micro.com.microdata.R;

public class BottomMenuPopup {

    private PopupWindow popupWindow = null;
    private Activity activity;
    private LayoutInflater inflater;
    private TextView itemOne;
    private TextView itemTwo;
    private TextView itemThree;

    public BottomMenuPopup(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Inflates the layout, keeps the item views and dims the activity in one step, so the dim
     * starts as soon as the popup is built.
     */
    private PopupWindow createPopup() {
        View popupView = inflater.inflate(R.layout.popup_bottom_menu, null);
        itemOne = (TextView) popupView.findViewById(R.id.item_one);
        itemTwo = (TextView) popupView.findViewById(R.id.item_two);
        itemThree = (TextView) popupView.findViewById(R.id.item_three);

        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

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

        // Restores full opacity on every kind of dismissal, including outside touches and the back
        // key, not only on dismissPopup.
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
     * One listener serves all three items, so it must tell them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.itemOne.setOnClickListener(listener);
        this.itemTwo.setOnClickListener(listener);
        this.itemThree.setOnClickListener(listener);
    }

    public void showAt(View view) {
        this.popupWindow = createPopup();
        this.popupWindow.showAtLocation(view, Gravity.TOP, 0,0);
    }

    public void dismissPopup() {
        this.popupWindow.dismiss();
        this.popupWindow = null;
    }



}
