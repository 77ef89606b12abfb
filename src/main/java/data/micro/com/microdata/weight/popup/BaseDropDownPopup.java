/*
 * Base class for drop-down popups tied to a TextView. The constructor inflates the subclass
 * layout, sets the size, a transparent background and outside-touch dismissal, then hands the
 * content view to onContentInflated. When the popup closes, the TextView's colour and right-hand
 * arrow icon are reset to their unselected look. On Android 7.0 and later, showAsDropDown
 * stretches the height to fill the screen below the anchor.
 */
package data.micro.com.microdata.weight.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import data.micro.com.microdata.R;

public abstract class BaseDropDownPopup extends PopupWindow {

    /**
     * @param activity
     * @param layoutResId 布局文件
     * @param width       弹窗宽
     * @param height      弹窗高
     * @param textView    traingle
     */
    public BaseDropDownPopup(final Activity activity, final int layoutResId, final int width, final int height, final TextView textView) {
        View contentView = activity.getLayoutInflater().inflate(layoutResId, null);
        setContentView(contentView);
        //设定Popup显示后的背景灰度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha is set to 1, so unlike BasePopup this popup does not dim the activity.
        lp.alpha = 1.0f;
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
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                textView.setTextColor(activity.getResources().getColor(R.color.gray_595959));
                Drawable drawable= activity.getResources().getDrawable(R.mipmap.arrow_n);
                // A drawable from getDrawable has no bounds, so they are set from its minimum
                // size; setCompoundDrawables draws nothing without them.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                textView.setCompoundDrawables(null, null, drawable, null);//画在右边
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // Runs from inside the constructor, before any subclass field initializers, so an
        // implementation must not rely on its own fields being set yet.
        onContentInflated(contentView);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0及以上
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the screen height minus the anchor's visible bottom edge, e.g. 1920 -
            // 400 = 1520 px. Only this one-argument overload adjusts the height.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * @param contentView inflated content view
     */
    public abstract void onContentInflated(View contentView);
}
