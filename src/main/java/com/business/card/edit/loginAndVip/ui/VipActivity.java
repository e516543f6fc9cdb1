package com.business.card.edit.loginAndVip.ui;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;

public class VipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_vip;
    }

    @Override
    protected void init() {
    }
}
