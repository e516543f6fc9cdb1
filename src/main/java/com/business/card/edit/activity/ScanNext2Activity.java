package com.business.card.edit.activity;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;

public class ScanNext2Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_next2;
    }

    @Override
    protected void init() {
    }
}
