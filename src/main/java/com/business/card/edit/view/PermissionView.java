/*
 * A vertical panel of white message text above a fixed button. showPermission sets the text and
 * makes the panel visible, hide removes it from the layout, and the caller supplies what the
 * button does.
 */
package com.business.card.edit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionView extends LinearLayout {
    private final TextView message;
    private final Button button;

    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        addView(message);
        button = new Button(context);
        button.setText("去授权");
        addView(button);
    }

    public void showPermission(String text) {
        message.setText(text);
        setVisibility(VISIBLE);
    }

    public void setPermissionBtnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the panel gives its space back to the layout.
        setVisibility(GONE);
    }
}
