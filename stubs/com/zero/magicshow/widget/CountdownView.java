// Stand-in for MagicShow's countdown label (not served by any registry): setSecond shows a text;
// start(seconds) counts down once a second on the main thread, showing the number left, then clears
// the text and calls the listener.
package com.zero.magicshow.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    /** Called when a countdown reaches zero. */
    public interface OnCountdownListener {
        void onCountdownEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private OnCountdownListener listener;
    private int left;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSecond(String second) {
        setText(second);
    }

    public void setListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void start(int seconds) {
        handler.removeCallbacks(tick);
        left = seconds;
        setText(String.valueOf(left));
        handler.postDelayed(tick, 1000L);
    }

    private void tick() {
        left--;
        if (left > 0) {
            setText(String.valueOf(left));
            handler.postDelayed(tick, 1000L);
            return;
        }
        setText("");
        if (listener != null) {
            listener.onCountdownEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
