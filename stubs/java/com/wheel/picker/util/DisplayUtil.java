/*
 * Stand-in for com.wheel.picker.util.DisplayUtil (in-house, not served), written from its caller
 * homepage/activity/AdvancedLawActivity.java: dp to pixels, as AndroidPicker's ConvertUtils.toPx does.
 */
package com.wheel.picker.util;

import android.content.Context;

import cn.qqtheme.framework.util.ConvertUtils;

public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return ConvertUtils.toPx(context, dp);
    }
}
