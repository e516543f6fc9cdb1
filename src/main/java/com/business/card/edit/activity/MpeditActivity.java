package com.business.card.edit.activity;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;

public class MpeditActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mpedit;
    }

    @Override
    protected void init() {
    }
}
