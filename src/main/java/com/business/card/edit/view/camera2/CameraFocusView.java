package com.business.card.edit.view.camera2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusView extends View {

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchFoucusRect(float x, float y) {
    }

    public void disDrawTouchFocusRect() {
    }
}
