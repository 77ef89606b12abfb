/*
 * Stand-in for the in-house log module (com.common.log.LogUtils; lib.common.log.LogUtils is the same thing and its
 * callers are pointed here), written from its callers collection/CollectionFragment.kt,
 * discover/subscribe/SubscribeListFragment.kt, search/SearchHistoryFragment.kt, session/SubscribeController.kt,
 * session/UpdateController.kt, session/RecommendApi.kt, discover/recommend/RecommendListFragment.kt,
 * RecommendIpoFragment.kt and login/activity/StartActivity.kt. Everything goes to android.util.Log.
 */
package com.common.log;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static class Logger {

        private Logger() {
        }

        public static void debug(String tag, String msg) {
            Log.d(tag, msg);
        }

        public static void log(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
