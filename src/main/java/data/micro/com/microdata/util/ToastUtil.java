/*
 * Shows a short toast centred on the screen using the application context. A single static Toast
 * is kept so that each new message cancels the one still showing, and synchronization keeps two
 * threads from replacing it at once.
 */
package data.micro.com.microdata.util;

import android.view.Gravity;
import android.widget.Toast;

import data.micro.com.microdata.MyApplication;

public class ToastUtil {
    private static Toast toast;

    public synchronized static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            toast.cancel();    //先后弹出的弹框需要取消上一个
            toast = null;
            toast = Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
