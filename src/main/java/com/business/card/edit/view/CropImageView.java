/*
 * Shows a bitmap fitted to the view and keeps a crop frame in the bitmap's own pixel coordinates.
 * Touches are mapped back through the inverse of the image matrix and turned into moving or
 * resizing the frame within the bitmap. onDraw maps the frame forward through the same matrix, and
 * getCroppedBitmap cuts the bitmap at the frame.
 */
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
 * A fitted picture with a crop frame (in bitmap pixels) to move and resize within it.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint paint = new Paint();
    private final RectF frame = new RectF();
    /**
     * 24dp in screen pixels; once mapped into bitmap units it is both the corner grab distance and
     * the smallest frame side.
     */
    private final float slop;
    private Bitmap bitmap;
    // dragged: 0..3 a corner, clockwise from left-top; 4 the frame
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
        if (bm != null) {
            frame.set(0, 0, bm.getWidth(), bm.getHeight());
            // The frame starts 10% in from each edge: a 1000x500 bitmap gets (100, 50, 900, 450).
            frame.inset(bm.getWidth() / 10f, bm.getHeight() / 10f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF shown = new RectF(frame);
            getImageMatrix().mapRect(shown);
            canvas.drawRect(shown, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        // min is the slop in bitmap pixels, so corner grabbing and the smallest size feel the same
        // at any zoom.
        float x = point[0], y = point[1], min = inverse.mapRadius(slop);
        if (bitmap == null) {
            return false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A touch inside the frame starts a move. A corner within min on both axes overrides
            // that, and when corners overlap the last match wins.
            dragging = frame.contains(x, y) ? 4 : -1;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - (i == 0 || i == 3 ? frame.left : frame.right)) < min
                        && Math.abs(y - (i < 2 ? frame.top : frame.bottom)) < min) {
                    dragging = i;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 4) {
            // Each shift is clamped to keep the frame inside the bitmap: with left at 100, a dx of
            // -150 is cut to -100 and left lands at 0.
            frame.offset(clamp(x - lastX, -frame.left, bitmap.getWidth() - frame.right),
                    clamp(y - lastY, -frame.top, bitmap.getHeight() - frame.bottom));
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging >= 0) {
            if (dragging == 0 || dragging == 3) {
                // Edges keep at least min between opposite sides and stay within the bitmap.
                frame.left = clamp(x, 0, frame.right - min);
            } else {
                frame.right = clamp(x, frame.left + min, bitmap.getWidth());
            }
            if (dragging < 2) {
                frame.top = clamp(y, 0, frame.bottom - min);
            } else {
                frame.bottom = clamp(y, frame.top + min, bitmap.getHeight());
            }
        }
        // lastX and lastY are set on every event, the down included, so the first move is measured
        // from where the finger landed.
        lastX = x;
        lastY = y;
        invalidate();
        // dragging is reset only by the next down; touches outside the frame return false and are
        // not consumed.
        return dragging >= 0;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The part of the bitmap inside the frame, null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        Rect crop = new Rect();
        // Rounded to whole pixels before cutting.
        frame.round(crop);
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
