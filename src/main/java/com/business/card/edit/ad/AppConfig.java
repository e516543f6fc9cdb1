/*
 * Keeps the ad settings that the app server sends and stores the app name and per-store ad codes
 * in the "ad_config" preferences. Static fields hold values for the running process, and the
 * preferences hold the values kept between launches. Each setter writes one string under a fixed
 * key. getAdCodeId() reads back the code saved under this build's channel string.
 */
package com.business.card.edit.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.business.card.edit.App;
import com.business.card.edit.R;

/**
 * Ad settings from the app server. The app name (the key of this app's own config) and the
 * per-store ad codes are kept between launches.
 */
public final class AppConfig {
    /**
     * Ads count as off until a config says otherwise; BaseActivity.showBanner and AdManager read
     * this field.
     */
    public static boolean adDisabled = true;
    /**
     * Raw value from the config, which sets the ad interval in ad/BaseActivity.
     */
    public static int vacation;

    private static final String PREFS = "ad_config";

    private AppConfig() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The key of this app's own config: the app name once known, else "1".
     */
    public static String getConfigKey() {
        // Returns "1" until setAppName has stored a name.
        return prefs().getString("appName", "1");
    }

    /**
     * The ad code of the store this build is for, "" when none is known.
     */
    public static String getAdCodeId() {
        // The channel string resource is used as the key, so a code is found only when that string
        // equals one of the store keys the setters write; otherwise the result is "".
        return prefs().getString(App.getInstance().getString(R.string.channel), "");
    }

    public static void setAppName(String appName) {
        put("appName", appName);
    }

    public static void setHuaweiCode(String code) {
        put("huawei", code);
    }

    public static void setVivoCode(String code) {
        put("vivo", code);
    }

    public static void setXiaomiCode(String code) {
        put("xiaomi", code);
    }

    public static void setOppoCode(String code) {
        put("oppo", code);
    }
}
