// Stand-in for the infiniteflow page transformer (not served by any registry): a page one step
// from the centre is scaled down by scaleStep, faded by alphaStep, pulled towards the centre by
// overlap (1 = its scaled edge meets the centre page's) and turned by rotation degrees.
package com.saeed.infiniteflow.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class FlowPageTransformer implements ViewPager2.PageTransformer {
    private final int orientation;
    private final float scaleStep;
    private final float alphaStep;
    private final float overlap;
    private final float rotation;

    public FlowPageTransformer(int orientation, float scaleStep, float alphaStep, float overlap, float rotation) {
        this.orientation = orientation;
        this.scaleStep = scaleStep;
        this.alphaStep = alphaStep;
        this.overlap = overlap;
        this.rotation = rotation;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.abs(position);
        float scale = Math.max(0f, 1f - scaleStep * distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0f, 1f - alphaStep * distance));
        boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
        float size = horizontal ? page.getWidth() : page.getHeight();
        float shift = -position * size * (1f - scale) / 2f * overlap;
        if (horizontal) {
            page.setTranslationX(shift);
            page.setRotationY(-rotation * position);
        } else {
            page.setTranslationY(shift);
            page.setRotationX(rotation * position);
        }
    }
}
