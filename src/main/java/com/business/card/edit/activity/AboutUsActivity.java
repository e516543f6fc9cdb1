/*
 * Shows a fixed "about" screen: init sets the top bar title, makes its back button behave like the
 * system back key and writes a literal version label into the version text view, fetching each
 * view through findCachedView.
 */
package com.business.card.edit.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Memoises findViewById by resource id in a map created on the first call, so repeated lookups
     * of the top bar cost one search. A null result is stored too, but since get then returns
     * null, that id is searched again on every call.
     */
    public View findCachedView(int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(index);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(index);
        this.viewCache.put(index, findViewById);
        return findViewById;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).setTitle("关于我们");
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutUsActivity.this.onBackPressed();
            }
        });
        TextView textView = (TextView) findCachedView(ResourceIds.tvAppVersion);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_app_version");
        // The version shown is this literal, not read from package info, so it changes only when
        // this string is edited.
        textView.setText("V1.6");
    }
}
