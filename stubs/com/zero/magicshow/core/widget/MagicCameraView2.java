// Stand-in for MagicShow's camera preview view (not served by any registry; a camera is a device):
// a SurfaceView whose height follows setRatio (height / width) and whose "frame" is a plain fill;
// its CameraEngine2 focuses, switches the flash, and takes a picture of that frame.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zero.magicshow.core.camera.CameraEngine2;
import com.zero.magicshow.core.camera.TakePhotoListener;

/**
 * No camera is opened: the surface only shows a FRAME_COLOR fill, redrawn when the surface is
 * created or resized and when the camera is switched, so surfaceDestroyed has nothing to release.
 */
public class MagicCameraView2 extends SurfaceView implements SurfaceHolder.Callback {
    /** The colour of the stand-in preview frame (no camera delivers frames here). */
    public static final int FRAME_COLOR = 0xFF303030;

    private final CameraEngine2 engine = new CameraEngine2(this);
    private float ratio;

    public MagicCameraView2(Context context) {
        this(context, null);
    }

    public MagicCameraView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Height over width of the preview, e.g. 16 / 9 for a 9:16 portrait picture. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setIsBackCamera(boolean back) {
        engine.setBackCamera(back);
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        engine.setTakePhotoListener(listener);
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }

    /** Switches between the back and the front camera; returns whether the back one was used before. */
    public boolean switchCamera() {
        boolean wasBack = engine.isBackCamera();
        engine.setBackCamera(!wasBack);
        drawFrame();
        return wasBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * ratio));
        }
    }

    private void drawFrame() {
        SurfaceHolder holder = getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(FRAME_COLOR);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
