/*
 * Records, across all screens, when a screen last resumed and last paused, for ad timing. The
 * timestamps are static and shared, so each resume or pause of any screen that extends this class
 * overwrites them. confirm() runs the onConfirmed() hook, which a subclass overrides to act on the
 * user's confirmation.
 */
package com.business.card.edit.ad;

/**
 * Screen base with the ad timing that the launcher resets and the config sets.
 */
public abstract class BaseActivity extends com.business.card.edit.base.BaseActivity {
    /** Minimum time between two ads, set from the config's vacation. */
    public static long adIntervalMillis = 120000L;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis().
     */
    public static long lastPauseTime;
    public static long lastResumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    /**
     * The user confirmed the screen's action.
     */
    protected void confirm() {
        onConfirmed();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onConfirmed() {
    }
}
