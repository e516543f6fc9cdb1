package com.business.card.edit.activity;

import android.content.Context;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {
    public static final Companion companion = new Companion();

    public static void launch(Context context, int type) {
        companion.start(context, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context, int type) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
            }
        }
    }
}
