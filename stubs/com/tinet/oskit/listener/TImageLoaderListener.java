// Stand-in for the TiNet customer-service SDK's image-load listener (not served by any registry).
package com.tinet.oskit.listener;

import android.graphics.drawable.Drawable;

public interface TImageLoaderListener {
    void onResourceReady(Drawable drawable);

    void onLoadFailed();
}
