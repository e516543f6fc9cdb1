package com.business.card.edit.loginAndVip.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import static com.business.card.edit.Await.open;
import static com.business.card.edit.Await.submit;

import com.business.card.edit.Await;
import com.business.card.edit.R;
import com.business.card.edit.activity.PrivacyActivity;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.manager.UserManager;
import com.business.card.edit.util.PasswordEncoder;
import com.business.card.edit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        Await.fresh();
    }

    @Test
    public void registersSavesUserAndCloses() throws Exception {
        RegisterActivity a = open(false);
        submit(a, "user01", "secret1", "secret1", true);
        Await.until(a::isFinishing);
        User user = UserManager.getInstance().getUser();
        assertEquals("user01", user.getUsername());
        assertEquals(PasswordEncoder.encode("secret1"), user.getPassword());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eachCheckShowsItsTipAndSendsNothing() {
        RegisterActivity a = open(false);
        String[][] cases = {{"", "123456", "123456"}, {"user0", "123456", "123456"}, {"user01", "", ""},
                {"user01", "12345", "12345"}, {"user01", "123456", "1234567"}, {"user01", "123456", "123456"}};
        for (int i = 0; i < cases.length; i++) {
            submit(a, cases[i][0], cases[i][1], cases[i][2], i < 5);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertNull(ShadowDialog.getLatestDialog()); // no loading: nothing sent
        }
    }

    @Test
    public void registerAnswersOneAndOtherShowErrors() throws Exception {
        Await.registered("user01");
        UserManager.getInstance().saveUser(null);
        RegisterActivity a = open(false);
        submit(a, "user01", "secret1", "secret1", true);
        Await.until(() -> ShadowToast.shownToastCount() == 2);
        submit(a, "user01234567890123456789012345678", "secret1", "secret1", true);
        Await.until(() -> "用户名过长".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void isBuyOpensVipForNewUser() throws Exception {
        RegisterActivity a = open(true);
        submit(a, "user01", "secret1", "secret1", true);
        Await.until(a::isFinishing);
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void controlsToggleAndOpenScreens() {
        RegisterActivity a = open(true);
        EditText password = a.findViewById(R.id.etPassword);
        a.findViewById(R.id.passwordOp).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(R.id.passwordOp).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(R.id.agreeLayout).performClick();
        assertTrue(a.findViewById(R.id.agree).isSelected());
        a.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("type", -1));
        a.findViewById(R.id.userAgreement).performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("type", -1));
        a.findViewById(R.id.top_bar_right_text).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("isBuy", false));
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void wechatLoginRegistersThenLogsInWithOpenid() throws Exception {
        RegisterActivity a = open(false);
        a.findViewById(R.id.wechatLogin).performClick();
        assertEquals(1, ShadowToast.shownToastCount()); // agreement not ticked
        a.findViewById(R.id.agreeLayout).performClick();
        a.findViewById(R.id.wechatLogin).performClick();
        assertEquals(2, ShadowToast.shownToastCount()); // no WeChat: onError
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        String id = null;
        for (int round = 0; round < 2; round++) { // round 1: the server answers 1, so the openid logs in
            UserManager.getInstance().saveUser(null);
            RegisterActivity screen = round == 0 ? a : open(false);
            if (round == 1) screen.findViewById(R.id.agreeLayout).performClick();
            screen.findViewById(R.id.wechatLogin).performClick();
            Robolectric.buildActivity(WXEntryActivity.class, authAnswer("code42")).setup();
            Await.until(screen::isFinishing);
            User user = UserManager.getInstance().getUser();
            assertEquals("wx_code42", user.getUsername());
            assertEquals("2", user.getLoginType());
            if (id != null) assertEquals(id, user.getId());
            id = user.getId();
        }
    }

    /** The intent WeChat sends back to the app's entry activity after sign-in. */
    private static Intent authAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
    }
}
