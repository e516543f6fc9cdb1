// Stand-in for the TiNet customer-service SDK's image-loader hook (not served by any registry):
// the app hands its own loader (Glide) to TOSClientKit.initSDK; chat screens get it back with
// TOSClientKit.getImageLoader().
package com.tinet.oskit.listener;

import android.content.Context;
import android.widget.ImageView;

public interface TImageLoader {
    void loadImage(Context context, Object imagePath, int width, int height, TImageLoaderListener listener);

    void loadImage(ImageView imageView, Object imagePath);

    void loadImage(ImageView imageView, Object imagePath, int errorImage, int placeholderImage);

    void loadImage(ImageView imageView, Object imagePath, int width, int height, TImageLoaderListener listener);
}
