/*
 * Reads and writes booleans and strings in one private SharedPreferences file named by
 * LoginInfo.SP. Each method opens the file through the application context on first use and caches
 * it in sp, so MyApplication's context must be ready before the first call.
 */
package data.micro.com.microdata.utils;

import android.content.Context;
import android.content.SharedPreferences;

import data.micro.com.microdata.MyApplication;

public class SPUtils {

    private static SharedPreferences sp;
    private static String FILE_NAME = LoginInfo.SP;

    /**
     * 存入boolean类型数据到SharedPreferences
     * @param key       关键字
     * @param value     需要存入的值
     */
    public static void putBoolean(String key, boolean value){
        if (null == sp){
            sp = MyApplication.getContext().getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously, so the value is persisted once this call returns,
        // at the cost of blocking the calling thread.
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 获取boolean类型数据从SharedPreferences
     * @param key               关键字
     * @param defaultValue      默认值
     * @return                  获取的值
     */
    public static boolean getBoolean(String key, boolean defaultValue){
        if (null == sp){
            sp = MyApplication.getContext().getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 存入String类型数据到SharedPreferences
     * @param key       关键字
     * @param value     需要存入的值
     */
    public static void putString(String key, String value){
        if (null == sp){
            sp = MyApplication.getContext().getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        // A null value removes the key, so later reads get the caller's default.
        sp.edit().putString(key, value).commit();
    }

    /**
     * 获取String型数据从SharedPreferences
     * @param key               关键字
     * @param defaultValue      默认值
     * @return                  获取的值
     */
    public static String getString(String key, String defaultValue){
        if (null == sp){
            sp = MyApplication.getContext().getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        // Throws ClassCastException if the key holds a non-string value, such as one stored with
        // putBoolean.
        return sp.getString(key, defaultValue);
    }

}
