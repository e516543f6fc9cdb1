// Stand-in for the pager2banner IndicatorView (not served by any registry): a row of dots, one
// per page, the current one in the selected colour (and, for a style other than 0, stretched to a
// pill). Sizes are set in dp.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private float radius;
    private float selectedRadius;
    private float spacing;
    private float selectedWidthFactor = 1f;
    private int style;
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private int pageCount;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        selectedRadius = 3 * density;
        spacing = 6 * density;
    }

    /** Radius of the dots, in dp. */
    public IndicatorView setIndicatorRadius(float radiusDp) {
        radius = radiusDp * density;
        requestLayout();
        return this;
    }

    /** Gap between two dots, in dp. */
    public IndicatorView setIndicatorSpacing(float spacingDp) {
        spacing = spacingDp * density;
        requestLayout();
        return this;
    }

    /** How many times its height the selected dot is wide (styles other than 0). */
    public IndicatorView setIndicatorRatio(float factor) {
        selectedWidthFactor = factor;
        requestLayout();
        return this;
    }

    /** Radius of the selected dot, in dp. */
    public IndicatorView setIndicatorSelectedRadius(float radiusDp) {
        selectedRadius = radiusDp * density;
        requestLayout();
        return this;
    }

    /** 0: all round dots; any other value: the selected dot is a pill (see setIndicatorRatio). */
    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        // The library's IndicatorView has several distinct styles and moves the selected dot as
        // pages scroll. This stub draws only the two looks described above, and the selected dot
        // jumps when setCurrent is called.
        style = indicatorStyle;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectedColor = color;
        invalidate();
        return this;
    }

    void setPageCount(int count) {
        pageCount = count;
        requestLayout();
        invalidate();
    }

    void setCurrent(int position) {
        current = position;
        invalidate();
    }

    private float selectedWidth() {
        return style == 0 ? 2 * selectedRadius : 2 * selectedRadius * selectedWidthFactor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageCount == 0 ? 0
                : (pageCount - 1) * (2 * radius + spacing) + selectedWidth();
        float height = 2 * Math.max(radius, selectedRadius);
        setMeasuredDimension(resolveSize(Math.round(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(Math.round(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getPaddingTop() + Math.max(radius, selectedRadius);
        float x = getPaddingLeft();
        for (int i = 0; i < pageCount; i++) {
            if (i == current) {
                paint.setColor(selectedColor);
                float width = selectedWidth();
                rect.set(x, centreY - selectedRadius, x + width, centreY + selectedRadius);
                canvas.drawRoundRect(rect, selectedRadius, selectedRadius, paint);
                x += width + spacing;
            } else {
                paint.setColor(normalColor);
                canvas.drawCircle(x + radius, centreY, radius, paint);
                x += 2 * radius + spacing;
            }
        }
    }
}
