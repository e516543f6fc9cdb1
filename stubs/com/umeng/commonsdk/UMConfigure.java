// Stand-in for Umeng's analytics setup (not served by any registry): it sends nothing; it only
// remembers that preInit and init were called.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static boolean preInitDone;
    private static boolean initDone;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        preInitDone = true;
    }

    /**
     * Only sets flags. Umeng's init starts the SDK and its reporting.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInitDone = true;
        initDone = true;
    }

    public static boolean isPreInit() {
        return preInitDone;
    }

    public static boolean isInit() {
        return initDone;
    }
}
