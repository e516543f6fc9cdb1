package com.business.card.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PermissionView extends LinearLayout {

    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPermission(String text) {
        setVisibility(VISIBLE);
    }

    public void setPermissionBtnClickListener(View.OnClickListener listener) {
    }

    public void hide() {
        setVisibility(GONE);
    }
}
