// Stand-in for the Pangle ad SDK's ad loader (not served by any registry): a splash load finds no
// ad and reports onSplashLoadFail on the main thread, so the app goes on.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    /** The error code a load reports: no ad to show. */
    public static final int NO_AD = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative() {
    }

    /**
     * timeoutMillis is ignored here, and the failure is posted at once; in the Pangle SDK it
     * bounds how long a load may take.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        CSJAdError error = new CSJAdError(NO_AD, "no ad for code id " + slot.codeId());
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashLoadFail(error));
    }
}
