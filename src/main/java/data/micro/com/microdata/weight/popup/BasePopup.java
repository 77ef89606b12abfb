/*
 * Base class for popups whose subclasses supply a layout and bind its views in onContentInflated.
 * Every constructor calls that method last, with the inflated content. The three constructors
 * differ in dimming and focus. The first always dims the activity to 0.5 and uses a gray shape
 * background. The other two use a transparent background and dim to 0.9 only when mask is "1".
 * Every dismiss listener restores the activity window's alpha to 1, and the third constructor's
 * listener also resets a TextView's right-hand icon.
 */
package data.micro.com.microdata.weight.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import data.micro.com.microdata.R;

public abstract class BasePopup extends PopupWindow {

    /**
     * @param activity
     * @param layoutResId 布局文件
     * @param width       弹窗宽
     * @param height      弹窗高
     */
    public BasePopup(Activity activity, int layoutResId, int width, int height) {
        View contentView = activity.getLayoutInflater().inflate(layoutResId, null);
        setContentView(contentView);
        //设定Popup显示后的背景灰度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The dim is applied in the constructor, so the activity is darkened from construction,
        // not from the moment the popup is shown.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_gray_popup_bg));
        //设置Popup外部可触摸
        setOutsideTouchable(true);
        //设置Popup能获得焦点
        setFocusable(true);

        update();
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // Called while the superclass is still being constructed, so subclass field initializers
        // have not run yet.
        onContentInflated(contentView);
    }

    /**
     * @param activity
     * @param layoutResId 布局文件
     * @param width       弹窗宽
     * @param height      弹窗高
     * @param mask        是否需要蒙层"1"表示需要，其他都不需要
     */
    public BasePopup(Activity activity, int layoutResId, int width, int height, String mask) {
        View contentView = activity.getLayoutInflater().inflate(layoutResId, null);
        setContentView(contentView);
        //设定Popup显示后的背景灰度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // mask must not be null, since equals is called on it. Any other value, such as "0",
        // leaves the window's current alpha unchanged.
        if (mask.equals("1")) {
            lp.alpha = 0.9f;
        }
        activity.getWindow().setAttributes(lp);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置Popup外部可触摸

        setOutsideTouchable(true);
        //设置Popup能获得焦点
        if (mask.equals("1")) {
            // Without the mask the popup is not focusable, so key events such as back stay with
            // the activity.
            setFocusable(true);
        }
        update();
        setOnDismissListener(new OnDismissListener() {
            //消除蒙层
            @Override
            public void onDismiss() {
                // Alpha is set back to 1 even when mask was not "1" and no dim was applied.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        onContentInflated(contentView);
    }

    /**
     * @param activity
     * @param layoutResId 布局文件
     * @param width       弹窗宽
     * @param height      弹窗高
     * @param mask        是否需要蒙层"1"表示需要，其他都不需要
     * @param view        traingle
     */
    public BasePopup(final Activity activity, final int layoutResId, final int width, final int height, final String mask, final TextView view) {
        View contentView = activity.getLayoutInflater().inflate(layoutResId, null);
        setContentView(contentView);
        //设定Popup显示后的背景灰度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Same mask rule as the constructor above, but this form is focusable whatever the mask
        // is.
        if (mask.equals("1")) {
            lp.alpha = 0.9f;
        }
        activity.getWindow().setAttributes(lp);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置Popup外部可触摸

        setOutsideTouchable(true);
        //设置Popup能获得焦点
        setFocusable(true);
        update();
        setOnDismissListener(new OnDismissListener() {
            //消除蒙层
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                // On dismissal the view's right-hand icon becomes ic_slide_up. The
                // WithIntrinsicBounds call sizes the icon itself, so no setBounds call is needed.
                Drawable dr = activity.getResources().getDrawable(R.mipmap.ic_slide_up);
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
            }
        });

        onContentInflated(contentView);
    }


    /**
     * @param contentView inflated content view
     */
    public abstract void onContentInflated(View contentView);
}
