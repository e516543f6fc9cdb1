/*
 * Shows the privacy policy or the user agreement, fetched from the server by type. launch() or
 * Companion.start() opens the screen with a "type" extra, and init() reads it to set the title and
 * the request. The answer shows either as plain text or, when the server sends no text, as a web
 * page loaded from the page URL it returns.
 */
package com.business.card.edit.activity;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.loginAndVip.model.ChannelIdConfig;
import com.business.card.edit.loginAndVip.model.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import kotlin.Pair;
import kotlin.TuplesKt;

import rxhttp.wrapper.param.RxHttp;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {
    /**
     * Static entry point that mirrors a companion object, so callers use
     * PrivacyActivity.companion.start(...).
     */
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
        // A missing extra falls back to 0, so the privacy policy shows by default; any other value
        // shows the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(type == 0 ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView content = findViewById(R.id.tvContent);
        // Posts the channel id and the type as a form. RxLife.toMain delivers the answer on the
        // main thread and ties the request to this screen's lifecycle.
        RxHttp.postForm("api/queryPolicy").add("channelId", ChannelIdConfig.INSTANCE.getValue()).add("type", type)
                .asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(model -> {
            // Any code other than 200 shows the server's message and leaves the content empty.
            if (model.getCode() != 200) {
                showErrorTip(content, model.getMsg());
            } else if (model.getObj().getPrivContent().isEmpty()) {
                WebView webView = findViewById(R.id.webView);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(model.getObj().getPageUrl());
            } else {
                content.setText(model.getObj().getPrivContent());
            }
        }, error -> showErrorTip(content, "网络异常，请稍后再试"));
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context, int type) {
            // A null context is ignored rather than starting anything.
            if (context != null) {
                // Passes the type under the key "type", the key that init() reads.
                AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
            }
        }
    }
}
