package com.business.card.edit.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.a;

import com.business.card.edit.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    /**
     * Fills mSplashContainer from R.id.splash_container in the given root view.
     */
    public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
        launcherActivity.mSplashContainer = a.c(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }
}
