/*
 * Shows a full-width popup at the top of the window with two share targets and a cancel entry, and
 * dims the activity while the popup is open. showPopupWindow must run before setOnClickListener,
 * because the three TextViews are only found when the popup is built. One listener serves all
 * three views, so it has to tell them apart by the clicked view. colos dismisses the popup and
 * drops the reference.
 */
package data.micro.com.microdata.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import data.micro.com.microdata.R;

/**
 * 分享window弹框
 */
public class ShareWindow {

    private PopupWindow mPopupWindow = null;
    private Activity mContext;
    private LayoutInflater mInflater;
    private TextView tv_wx_friends;
    private TextView tv_wx_chat;
    private TextView tv_cancle;

    public ShareWindow(Activity context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 显示弹出框
     */
    public void showPopupWindow(View view){
        // Each call builds a fresh window and replaces the previous reference. The text views are
        // bound again, so setOnClickListener has to be called again too.
        mPopupWindow = createPopupWindow();
        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }



    /**
     * 创建一个弹出框
     */
    private PopupWindow createPopupWindow(){
        View contentView = mInflater.inflate(R.layout.layout_share_popwindow, null);
        tv_wx_friends = (TextView) contentView.findViewById(R.id.tv_wx_friends);
        tv_wx_chat = (TextView) contentView.findViewById(R.id.tv_wx_chat);
        tv_cancle = (TextView) contentView.findViewById(R.id.tv_share_cancle);
        PopupWindow window = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //设置半透明
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        // This dims the whole activity window to half opacity. The dismiss listener below sets it
        // back to 1.0.
        params.alpha  = 0.5f;
        mContext.getWindow().setAttributes(params);

        window.setBackgroundDrawable(new BitmapDrawable());
        //设置点击外部可关闭
        window.setOutsideTouchable(true);
        //设置获取焦点
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Every way of closing the popup runs this listener, whether by an outside touch, back or
        // colos, so the activity is always brightened again.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复全透明
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha  = 1.0f;
                mContext.getWindow().setAttributes(params);
            }
        });
        return window;
    }

    //添加监听
    public void setOnClickListener(View.OnClickListener listener){
        // The same listener goes on all three views.
        tv_wx_friends.setOnClickListener(listener);
        tv_wx_chat.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
    }

    public void colos(){
        // Dismissing triggers the listener that restores the activity's alpha.
        mPopupWindow.dismiss();
        mPopupWindow = null;
    }
}
