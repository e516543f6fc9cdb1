package com.business.card.edit.loginAndVip.ui;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void init() {
    }
}
