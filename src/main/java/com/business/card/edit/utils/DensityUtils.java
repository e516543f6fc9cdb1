/*
 * Converts dp to whole pixels using the app's screen density, rounding to nearest: 10 dp at
 * density 2.75 gives 28.
 */
package com.business.card.edit.utils;

import com.business.card.edit.App;

/**
 @描述: 转换工具类
 */
public final class DensityUtils {

    public static int dp2px(float dp) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
