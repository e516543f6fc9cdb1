package com.business.card.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture fitted to the view with a crop frame inside it: a drag inside the frame moves
 * it, a drag at a corner resizes it; the frame never leaves the picture.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint paint = new Paint();
    private final RectF image = new RectF();
    private final RectF frame = new RectF();
    private final float slop;
    private Bitmap bitmap;
    // 0..3: corner dragged (left-top, right-top, right-bottom, left-bottom), 4: frame moved
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        slop = 24 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(slop / 8);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        resetFrame();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetFrame();
        }
    }

    private void resetFrame() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(image);
        frame.set(image);
        frame.inset(image.width() / 10, image.height() / 10);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawRect(frame, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = -1;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - cornerX(i)) < slop && Math.abs(y - cornerY(i)) < slop) {
                    dragging = i;
                }
            }
            if (dragging < 0 && frame.contains(x, y)) {
                dragging = 4;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 4) {
            frame.offset(clamp(x - lastX, image.left - frame.left, image.right - frame.right),
                    clamp(y - lastY, image.top - frame.top, image.bottom - frame.bottom));
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging >= 0) {
            if (dragging == 0 || dragging == 3) {
                frame.left = clamp(x, image.left, frame.right - slop);
            } else {
                frame.right = clamp(x, frame.left + slop, image.right);
            }
            if (dragging < 2) {
                frame.top = clamp(y, image.top, frame.bottom - slop);
            } else {
                frame.bottom = clamp(y, frame.top + slop, image.bottom);
            }
        }
        lastX = x;
        lastY = y;
        invalidate();
        return dragging >= 0;
    }

    private float cornerX(int corner) {
        return corner == 0 || corner == 3 ? frame.left : frame.right;
    }

    private float cornerY(int corner) {
        return corner < 2 ? frame.top : frame.bottom;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The part of the bitmap inside the frame, in bitmap pixels. */
    public Bitmap getCroppedBitmap() {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF part = new RectF(frame);
        inverse.mapRect(part);
        Rect crop = new Rect();
        part.round(crop);
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
