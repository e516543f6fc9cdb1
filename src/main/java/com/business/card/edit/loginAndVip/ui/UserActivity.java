package com.business.card.edit.loginAndVip.ui;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;

public class UserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_user;
    }

    @Override
    protected void init() {
    }
}
