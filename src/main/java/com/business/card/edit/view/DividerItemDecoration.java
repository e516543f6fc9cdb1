/*
 * Reserves a strip of size pixels after every item through getItemOffsets and paints it in the
 * given colour in onDraw, using each visible child's bounds.
 */
package com.business.card.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of size px in the colour after each item: below it for orientation HORIZONTAL (0), at
 * its right for VERTICAL (1).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean horizontal;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        // Any orientation other than LinearLayoutManager.HORIZONTAL puts the strip at the item's
        // right.
        this.horizontal = orientation == LinearLayoutManager.HORIZONTAL;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap follows every item, the last one included: at the bottom when horizontal, at the
        // right otherwise.
        outRect.set(0, 0, horizontal ? 0 : size, horizontal ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontal) {
                // Painted into the gap getItemOffsets left, as wide as the child and size pixels
                // tall.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
