package com.business.card.edit.tinet.ui;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;

public class OnlineServerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_server;
    }

    @Override
    protected void init() {
    }
}
