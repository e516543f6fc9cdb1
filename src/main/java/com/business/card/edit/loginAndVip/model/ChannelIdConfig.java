/*
 * Maps the app's channel name to a numeric channel id. A single shared instance reads the channel
 * string resource through the application instance and looks it up in a fixed static map. Call it
 * only after the application instance exists.
 */
package com.business.card.edit.loginAndVip.model;

import com.business.card.edit.App;
import com.business.card.edit.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE;
    private static final HashMap<String, Integer> values;

    static {
        INSTANCE = new ChannelIdConfig();
        // Built once when the class loads and never changed afterwards.
        values = MapsKt.hashMapOf(
                TuplesKt.to("", 8), TuplesKt.to("vivo", 9),
                TuplesKt.to("", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13),
                TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15),
                TuplesKt.to("baidu", 16), TuplesKt.to("", 17));
    }

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the configured channel name is not a key of the map, so callers must
     * handle a missing id.
     */
    public final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
