// Stand-in for MagicShow's camera engine (not served by any registry; a camera is a device):
// focusOnTouch(..) "focuses" and calls back when done, setFlashOn(on) switches the flash (only
// the back camera has one), takePhoto() takes a picture: a bitmap of the preview's size filled with
// its frame colour, handed to the take-photo listener.
package com.zero.magicshow.core.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zero.magicshow.core.widget.MagicCameraView2;

public final class CameraEngine2 {
    /** How long a focus takes before its callback runs. */
    public static final long FOCUS_MILLIS = 300L;
    /** Picture size used while the preview has no size yet. */
    private static final int DEFAULT_WIDTH = 720;
    private static final int DEFAULT_HEIGHT = 1280;

    private final MagicCameraView2 view;
    private boolean backCamera = true;
    private boolean flashOn;
    private TakePhotoListener takePhotoListener;

    public CameraEngine2(MagicCameraView2 view) {
        this.view = view;
    }

    public boolean isBackCamera() {
        return backCamera;
    }

    public void setBackCamera(boolean back) {
        backCamera = back;
        if (!back) {
            flashOn = false;
        }
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    /** Focuses on (x, y) of a view of the given size, then calls back on the main thread. */
    public void focusOnTouch(int viewWidth, int viewHeight, float x, float y, FocusCallback callback) {
        // The coordinates are ignored and no lens focuses; the callback simply fires after
        // FOCUS_MILLIS.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(callback::onFocusFinished, FOCUS_MILLIS);
        }
    }

    /** Turns the flash on or off; returns the flash state now in force. */
    public boolean setFlashOn(boolean on) {
        flashOn = on && backCamera;
        return flashOn;
    }

    /** Takes a picture and hands it to the take-photo listener. */
    public void takePhoto() {
        // The picture is a FRAME_COLOR fill of the view's size, not camera output.
        int width = view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
        int height = view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(MagicCameraView2.FRAME_COLOR);
        if (takePhotoListener != null) {
            takePhotoListener.onTakePhoto(bitmap);
        }
    }
}
