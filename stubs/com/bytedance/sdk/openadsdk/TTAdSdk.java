// Stand-in for the Pangle ad SDK entry point (not served by any registry): init always succeeds
// (the callback is posted on the main thread) and getAdManager gives a manager whose ad loads
// find no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    /**
     * Context and config are ignored here; the Pangle SDK reads its app id from config when it
     * starts.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
