// Stand-in for MagicShow's holder of the current activity (not served by any registry); the app's
// MainActivity puts itself in the static field activity.
package com.zero.magicshow.core;

import android.app.Activity;

public final class ActivityHolder {
    public static Activity activity;

    private ActivityHolder() {
    }
}
