package com.business.card.edit.loginAndVip.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.card.edit.Await;
import com.business.card.edit.R;
import com.business.card.edit.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Billing;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAndVipTest {

    @Before
    public void setUp() throws Exception {
        Await.fresh();
        Await.registered("user01");
    }

    private static LoginActivity login(String account, boolean isBuy) throws Exception {
        UserManager.getInstance().saveUser(null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isBuy", isBuy)).setup().get();
        ((EditText) a.findViewById(R.id.etAccount)).setText(account);
        ((EditText) a.findViewById(R.id.etPassword)).setText("secret1");
        a.findViewById(R.id.login).performClick();
        return a;
    }

    @Test
    public void loginSavesUserAndAnswersOk() throws Exception {
        LoginActivity a = login("nobody", false);
        Await.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing() || UserManager.getInstance().isLogin());
        a = login("user01", false);
        Await.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("user01", UserManager.getInstance().getUser().getUsername());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void isBuyOpensVipOnlyForNonVip() throws Exception {
        LoginActivity a = login("user01", true);
        Await.until(a::isFinishing);
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        StubServer.setVip("user01", 1);
        a = login("user01", true);
        Await.until(a::isFinishing);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void userScreenShowsAccountAndLogsOut() {
        UserActivity a = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("user01", ((TextView) a.findViewById(R.id.tvAccount)).getText().toString());
        assertEquals("普通用户", ((TextView) a.findViewById(R.id.tvVip)).getText().toString());
        a.findViewById(R.id.logout).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void vipGoodsBuyUnpaidThenTestSetPaid() throws Exception {
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        LinearLayout goods = a.findViewById(R.id.goods);
        Await.until(() -> goods.getChildCount() == 3);
        assertTrue(((TextView) goods.getChildAt(1)).getText().toString().contains("年度会员"));
        goods.getChildAt(1).performClick();
        Await.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserManager.getInstance().getUser().getIsVip());
        Billing.setPaid(true);
        goods.getChildAt(1).performClick();
        Await.until(() -> UserManager.getInstance().getUser().getIsVip() == 1);
        assertEquals("VIP会员", ((TextView) a.findViewById(R.id.tvVip)).getText().toString());
    }
}
