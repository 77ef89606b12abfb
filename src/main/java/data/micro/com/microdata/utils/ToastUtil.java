/*
 * Shows centered toasts through one shared static Toast: each call cancels the toast still showing
 * and replaces it, so rapid messages supersede one another instead of queuing. Calls are
 * synchronized on the class; show(Context, String) uses the caller's context, while show(String)
 * and show1 use the application context, show1 with the long duration.
 */
package data.micro.com.microdata.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import data.micro.com.microdata.MyApplication;

public class ToastUtil {
    /**
     * Holds the most recent toast so the next call can cancel it.
     */
    private static Toast toast;

    public static synchronized void show(Context context, String string) {
        if (toast == null) {
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            toast.cancel();
            toast = null;
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static synchronized void show(String string) {
        if (toast == null) {
            // Toast.makeText needs a thread with a Looper, normally the main thread.
            toast = Toast.makeText(MyApplication.getContext(), string, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            toast.cancel();
            toast = null;
            toast = Toast.makeText(MyApplication.getContext(), string, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static synchronized void show1(String string) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), string, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            toast.cancel();
            toast = null;
            toast = Toast.makeText(MyApplication.getContext(), string, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
