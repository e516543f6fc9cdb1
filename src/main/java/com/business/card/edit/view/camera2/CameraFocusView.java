/*
 * Draws a white outlined square centred on a touch point, or nothing once cleared; each change
 * redraws the view.
 */
package com.business.card.edit.view.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusView extends View {
    private final Paint paint = new Paint();
    private RectF rect;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setTouchFocusRect(float x, float y) {
        // Half-side is 36dp: at density 2, a touch at (100, 100) gives the square (28, 28, 172,
        // 172).
        float half = 36 * getResources().getDisplayMetrics().density;
        rect = new RectF(x - half, y - half, x + half, y + half);
        invalidate();
    }

    public void clearTouchFocusRect() {
        // With rect null, onDraw draws only what the base View draws.
        rect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect != null) {
            canvas.drawRect(rect, paint);
        }
    }
}
