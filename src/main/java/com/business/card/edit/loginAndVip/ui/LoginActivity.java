/*
 * Logs in with account and password. On success it stores the returned user and answers RESULT_OK.
 * The password is encoded before sending, and the encoded form is what gets stored on the user. A
 * non-200 code or a network error hides the loading dialog and shows a tip while the screen stays
 * open. A caller that passes isBuy=true also sends a non-VIP user on to the VIP screen.
 */
package com.business.card.edit.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;

import com.business.card.edit.App;
import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.loginAndVip.model.ApiModel;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.manager.UserManager;
import com.business.card.edit.util.PasswordEncoder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import kotlin.Pair;
import rxhttp.wrapper.param.RxHttp;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Login with account and password; answers RESULT_OK once the user is saved.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("登录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.login).setOnClickListener(this::login);
    }

    private void login(View button) {
        String account = ((EditText) findViewById(R.id.etAccount)).getText().toString();
        // Encoding happens before the request, so the raw input is never sent or stored.
        String password = PasswordEncoder.encode(((EditText) findViewById(R.id.etPassword)).getText().toString());
        showLoading("登录中");
        RxHttp.postForm("api/dologin").add("appid", "").add("username", account).add("", password)
                .add("packageName", App.getInstance().getPackageName())
                .asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(apiModel -> {
            hideLoading();
            // On failure it returns early, so no user is saved and the screen stays open.
            if (apiModel.getCode() != 200) {
                showErrorTip(button, apiModel.getMsg());
                return;
            }
            User user = apiModel.getObj();
            // The stored user carries the encoded password, the same form that was sent.
            user.setPassword(password);
            UserManager.getInstance().saveUser(user);
            // VipActivity opens only when the caller asked with isBuy=true and the user has IsVip
            // 0; the login screen still closes with RESULT_OK either way.
            if (getIntent().getBooleanExtra("isBuy", false) && user.getIsVip() == 0) {
                AnkoInternals.internalStartActivity(this, VipActivity.class, new Pair[0]);
            }
            setResult(RESULT_OK);
            finish();
        }, error -> {
            hideLoading();
            showErrorTip(button, "网络异常，请稍后再试");
        });
    }
}
