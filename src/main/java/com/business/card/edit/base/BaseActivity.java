/*
 * Gives every screen a common set-up and shared helpers. onCreate sets the context fields, sets
 * the layout, sets the status bar mode, binds ButterKnife views, then calls init(). Helpers cover
 * tips, a single loading dialog, the save-limit dialog and the banner container. onRestart calls
 * refresh(). onDestroy closes any open loading dialog and unbinds the views before the activity
 * goes away.
 */
package com.business.card.edit.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.business.card.edit.ad.AppConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds ButterKnife views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * context and mContext both point to this activity.
     */
    protected Context context;
    protected Context mContext;
    protected BaseActivity mActivity;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        mActivity = this;
        // The layout must be set before ButterKnife binds and before init() looks up views.
        setContentView(getLayoutId());
        // Defaults to false, which selects dark mode; a screen overrides isStatusTextDark() to get
        // light mode instead.
        if (isStatusTextDark()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart fires only when a stopped screen comes back, not on first start.
        refresh();
    }

    /**
     * Called when the screen comes back to the front.
     */
    protected void refresh() {
    }

    protected boolean isStatusTextDark() {
        return false;
    }

    protected void showTip(View view, String msg) {
        // The view is ignored; every tip is a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showErrorTip(View view, String msg) {
        showTip(view, msg);
    }

    protected void showLoading(String msg) {
        // Any open dialog is closed first, so at most one loading dialog exists.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Calling it without an open dialog does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void closePage() {
        finish();
    }

    /**
     * Hook run before a card is saved.
     */
    protected void saveCard() {
    }

    protected void showSaveLimit() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("保存次数已达上限")
                .addAction("确定", (dialog, index) -> dialog.dismiss())
                .show();
    }

    /**
     * The banner ad container shows only while ads are on (the ad SDK stand-in has no banner).
     */
    protected void showBanner(FrameLayout container) {
        if (container != null) {
            // Reads ad/AppConfig.adDisabled, which defaults to true, so the container stays GONE
            // until ads are turned on; a null container is ignored.
            container.setVisibility(AppConfig.adDisabled ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so its window does not outlive
        // the screen.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
