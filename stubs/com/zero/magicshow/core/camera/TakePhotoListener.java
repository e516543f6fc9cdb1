// Stand-in for MagicShow's take-photo listener (not served by any registry): onTakePhoto(bitmap)
// gets the picture the camera engine took.
package com.zero.magicshow.core.camera;

import android.graphics.Bitmap;

public interface TakePhotoListener {
    void onTakePhoto(Bitmap bitmap);
}
