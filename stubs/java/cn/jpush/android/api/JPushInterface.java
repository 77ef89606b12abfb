/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), written from its callers MainActivity.kt (init),
 * login/activity/LoginActivity.java, login/activity/WxRegisterActivity.java, wxapi/WXEntryActivity.java and
 * my/activity/UserSettingActivity.kt (setAliasAndTags). There is no push service here: init only records that it
 * ran, and setAliasAndTags keeps the alias and tags in memory and reports success (0) to the callback on the main
 * thread. The static getters let tests read what was set.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static volatile boolean initialized;
    private static volatile String alias;
    private static volatile Set<String> tags;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags == null ? null : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
