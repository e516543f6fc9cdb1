/*
 * Lists the VIP goods the server returns for this app as buttons and runs a purchase for the one
 * tapped. The list is requested with the app's name and package. Each button passes its product
 * key to Billing.pay, and a completed payment marks the cached user as VIP, saves it through
 * UserManager and redraws the state label from it.
 */
package com.business.card.edit.loginAndVip.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.model.VipGoodsModel;
import com.business.card.edit.manager.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import standin.Billing;

/**
 * The user's VIP state and the VIP goods the server lists; a goods button buys it.
 */
public class VipActivity extends BaseActivity {

    /** The server's answer to api/queryVipGoods. */
    public static class GoodsAnswer {
        /**
         * 200 means success; with any other code, msg is shown to the user.
         */
        public int code;
        public String msg;
        public List<VipGoodsModel> obj;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_vip;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("VIP会员");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        showVipState();
        LinearLayout goods = findViewById(R.id.goods);
        // RxLife.toMain delivers the answer on the main thread and ties the request to this
        // activity's lifecycle, so the callbacks can touch the views directly.
        RxHttp.postForm("api/queryVipGoods").add("appName", getString(R.string.app_name)).add("packageName", getPackageName())
                .asClass(GoodsAnswer.class).to(RxLife.toMain(this)).subscribe(answer -> {
            if (answer.code != 200) {
                showErrorTip(goods, answer.msg);
                return;
            }
            // One button per goods, appended in the server's order below anything already in the
            // layout.
            for (VipGoodsModel model : answer.obj) {
                Button button = new Button(this);
                button.setText(model.getProductName() + "  ¥" + model.getProductPrice());
                button.setOnClickListener(v -> Billing.pay(model.getProductKey(), paid -> {
                    if (!paid) {
                        showTip(goods, "支付未完成");
                        return;
                    }
                    // The VIP flag is set on the cached user and saved, which also posts a
                    // UserEvent to any screen listening.
                    User user = UserManager.getInstance().getUser();
                    user.setIsVip(1);
                    UserManager.getInstance().saveUser(user);
                    showVipState();
                }));
                goods.addView(button);
            }
        }, error -> showErrorTip(goods, "网络异常，请稍后再试"));
    }

    /**
     * Reads UserManager on every call, so after a purchase it reflects the flag just saved.
     */
    private void showVipState() {
        ((TextView) findViewById(R.id.tvVip)).setText(UserManager.getInstance().getUser().getIsVip() != 0 ? "VIP会员" : "普通用户");
    }
}
