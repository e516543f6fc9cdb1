/*
 * Starts the ad SDK and keeps a personalised-recommendation switch in its own preferences file.
 * initSdk() builds the SDK config from the app name and hands the caller's callback to
 * TTAdSdk.init. getTTAdManager() returns the SDK's manager once it is running. The recommendation
 * switch lives in the "ad_manager" preferences under one key, and ad/AppConfig decides whether it
 * is offered.
 */
package com.business.card.edit.ad;

import android.content.Context;

import com.business.card.edit.App;
import com.business.card.edit.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK and keeps the personalised-recommendation switch.
 */
public final class AdManager {
    private static final String PREFS = "ad_manager";
    private static final String NOTICE_KEY = "notice_on";

    private AdManager() {
    }

    /**
     * The callback reports when SDK start-up has finished; the config turns debug mode off.
     */
    public static void initSdk(TTAdSdk.InitCallback callback) {
        App app = App.getInstance();
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName(app.getString(R.string.app_name))
                .debug(false)
                .build();
        TTAdSdk.init(app, config, callback);
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * The personalised-recommendation switch is offered only while ads are on.
     */
    public static Boolean getOpNoticeState() {
        // ad/AppConfig.adDisabled starts as true, so this returns false until the config turns ads
        // on.
        return !AppConfig.adDisabled;
    }

    public static boolean isNoticeOn() {
        // Defaults to true, so the switch reads as on until the user first changes it.
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(NOTICE_KEY, true);
    }

    public static void setNoticeOn(boolean on) {
        // apply() writes to disk in the background, while the in-memory value changes at once.
        App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTICE_KEY, on).apply();
    }
}
