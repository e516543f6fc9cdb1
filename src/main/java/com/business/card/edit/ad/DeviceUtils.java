/*
 * Reads the screen size from the display metrics, in pixels or converted to dp. px2dp divides by
 * density: 1080 px at density 3.0 gives 360 dp. getScreenWidthDp uses the current configuration's
 * metrics, so the result changes with rotation.
 */
package com.business.card.edit.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    public static float px2dp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.density;
    }
}
