/*
 * Exercises registration, login, WeChat login, the user screen and the VIP purchase screen against
 * the stub server, and every test starts from fresh(). Await's helpers open RegisterActivity with
 * or without isBuy, submit its form, read the saved user, log out, and poll with until for
 * asynchronous results. login here builds LoginActivity after logging out and submits the fixed
 * password secret1. Billing decides whether a purchase counts as paid, and StubServer.setVip
 * changes an account's VIP flag on the server.
 */
package com.business.card.edit.loginAndVip.ui;

import static com.business.card.edit.Await.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.os.Bundle;
import android.widget.*;

import com.business.card.edit.R;
import com.business.card.edit.util.PasswordEncoder;
import com.business.card.edit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;

import standin.Billing;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAndVipTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void registerSavesOpensVipCloses() {
        RegisterActivity a = open(true);
        // Registering with isBuy set must save the user with the encoded password, close the
        // screen and open VipActivity.
        submit(a, "user01", "secret1", "secret1", true);
        until(a::isFinishing);
        assertEquals("user01", user().getUsername());
        assertEquals(PasswordEncoder.encode("secret1"), user().getPassword());
        assertEquals(VipActivity.class.getName(), next(a));
    }

    @Test
    public void registerChecksTipOnceEach() {
        RegisterActivity a = open(false);
        // Each row breaks one input: an empty account, a 5-character account, an empty password, a
        // 5-character password, and a mismatched confirmation (row 4 only). Row 5 differs from
        // valid input only in its final argument being false. Every case must add exactly one
        // toast.
        String[] accounts = {"", "user0", "user01", "user01", "user01", "user01"};
        String[] passwords = {"123456", "123456", "", "12345", "123456", "123456"};
        for (int i = 0; i < 6; i++) {
            submit(a, accounts[i], passwords[i], i == 4 ? "1234567" : passwords[i], i < 5);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertNull(ShadowDialog.getLatestDialog()); // nothing sent
        }
    }

    @Test
    public void registerAnswers1AndOther() {
        registered("user01");
        logout();
        RegisterActivity a = open(false);
        submit(a, "user01", "secret1", "secret1", true);
        // Registering a name that already exists produces an error toast. A 33-character name must
        // then be rejected as too long.
        until(() -> ShadowToast.shownToastCount() == 2);
        submit(a, "user01234567890123456789012345678", "secret1", "secret1", true);
        until(() -> "用户名过长".equals(ShadowToast.getTextOfLatestToast()));
        // Neither rejection may close the screen or save a user.
        assertFalse(a.isFinishing() || user() != null);
    }

    @Test
    public void topBarLoginOkCloses() {
        RegisterActivity a = open(true);
        a.findViewById(R.id.top_bar_right_text).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("isBuy", false));
        // A RESULT_OK from the login screen is enough to close registration.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void wechatRegistersThenLogsIn() throws Exception {
        RegisterActivity a = open(false);
        a.findViewById(R.id.wechatLogin).performClick(); // agreement not ticked
        a.findViewById(R.id.agreeLayout).performClick();
        a.findViewById(R.id.wechatLogin).performClick(); // no WeChat: onError
        assertEquals(2, ShadowToast.shownToastCount());
        // Reads the signature the WeChat SDK expects the WeChat package to carry, so the package
        // installed below passes the SDK's check.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Builds an auth response with code code42 and adds the token, the package name and the
        // checksum the SDK computes for that package, so that WXEntryActivity accepts the Bundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code42";
        Bundle answer = new Bundle(); // what WeChat hands to the entry activity
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        answer.putString("_mmessage_appPackage", "com.tencent.mm");
        answer.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        for (int round = 0; round < 2; round++) { // round 1: the server answers 1, the openid logs in
            // Round 0 reuses the screen that already has the agreement ticked, while round 1 opens
            // a new one and ticks it again; both rounds must end with user wx_code42.
            logout();
            if (round == 1) (a = open(false)).findViewById(R.id.agreeLayout).performClick();
            a.findViewById(R.id.wechatLogin).performClick();
            Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(answer)).setup();
            until(a::isFinishing);
            assertEquals("wx_code42", user().getUsername());
        }
    }

    /**
     * Logs out first so that each call starts with no saved user.
     */
    private static LoginActivity login(String account, boolean isBuy) {
        logout();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isBuy", isBuy)).setup().get();
        ((EditText) a.findViewById(R.id.etAccount)).setText(account);
        ((EditText) a.findViewById(R.id.etPassword)).setText("secret1");
        a.findViewById(R.id.login).performClick();
        return a;
    }

    @Test
    public void loginSavesUserAndAnswersOk() {
        registered("user01");
        LoginActivity a = login("nobody", false);
        until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing() || user() != null);
        a = login("user01", false);
        until(a::isFinishing);
        // A successful login finishes with RESULT_OK, which is the result registration waits for
        // before it closes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("user01", user().getUsername());
    }

    @Test
    public void loginIsBuyVipOnlyIfNotVip() {
        registered("user01");
        LoginActivity a = login("user01", true);
        until(a::isFinishing);
        assertEquals(VipActivity.class.getName(), next(a));
        // Once the server marks the account as VIP, a login with isBuy set finishes without
        // opening VipActivity.
        StubServer.setVip("user01", 1);
        a = login("user01", true);
        until(a::isFinishing);
        assertNull(next(a));
    }

    @Test
    public void userScreenAndLogout() {
        registered("user01");
        UserActivity a = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("user01", ((TextView) a.findViewById(R.id.tvAccount)).getText());
        assertEquals("普通用户", ((TextView) a.findViewById(R.id.tvVip)).getText());
        a.findViewById(R.id.logout).performClick();
        assertTrue(a.isFinishing() && user() == null);
    }

    @Test
    public void vipUnpaidThenTestPaid() {
        registered("user01");
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        LinearLayout goods = a.findViewById(R.id.goods);
        // Goods load asynchronously; three are expected, and the middle one is bought each time.
        until(() -> goods.getChildCount() == 3);
        goods.getChildAt(1).performClick();
        until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user().getIsVip());
        // With billing forced to paid, the same purchase sets isVip to 1 and the label changes to
        // the VIP text.
        Billing.setPaid(true);
        goods.getChildAt(1).performClick();
        until(() -> user().getIsVip() == 1);
        assertEquals("VIP会员", ((TextView) a.findViewById(R.id.tvVip)).getText());
    }
}
