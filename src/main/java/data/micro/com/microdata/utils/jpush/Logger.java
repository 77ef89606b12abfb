/*
 * Wraps android.util.Log at five levels behind one compile-time switch, LOG_ENABLE. While it is
 * true, each call passes TAG and msg straight to Log. Setting it to false silences every level at
 * once.
 */
package data.micro.com.microdata.utils.jpush;

import android.util.Log;

/**
 * 自定义的Log打印工具类
 */
public class Logger {
    // 控制是否打印log
    private static final boolean LOG_ENABLE = true;

    public static void i(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.e(TAG, msg);
        }
    }
}
