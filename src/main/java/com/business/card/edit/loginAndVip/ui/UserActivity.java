/*
 * Shows who is signed in and whether they are VIP, and signs them out. It reads the cached user
 * from UserManager once at start, and logout hands null to UserManager.saveUser, which clears the
 * stored account and posts a UserEvent before the screen closes.
 */
package com.business.card.edit.loginAndVip.ui;

import android.widget.TextView;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.manager.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The logged-in account, its VIP state and logout.
 */
public class UserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_user;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("个人中心");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Login type "1" shows the username and any other type the nickname; an isVip of 0 reads
        // as an ordinary user. The labels are filled once and don't change while the screen is
        // open.
        User user = UserManager.getInstance().getUser();
        ((TextView) findViewById(R.id.tvAccount)).setText("1".equals(user.getLoginType()) ? user.getUsername() : user.getNickName());
        ((TextView) findViewById(R.id.tvVip)).setText(user.getIsVip() != 0 ? "VIP会员" : "普通用户");
        findViewById(R.id.logout).setOnClickListener(v -> {
            UserManager.getInstance().saveUser(null);
            finish();
        });
    }
}
