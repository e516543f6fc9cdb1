package com.business.card.edit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.business.card.edit.loginAndVip.ui.RegisterActivity;
import com.business.card.edit.manager.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.Billing;
import stubserver.StubServer;

/** Shared by the account tests: a fresh server and no user; waiting for network answers. */
public final class Await {
    public static void fresh() {
        StubServer.start();
        StubServer.reset();
        Billing.setPaid(false);
        UserManager.getInstance().saveUser(null);
    }

    public static RegisterActivity open(boolean isBuy) {
        RegisterActivity.launch(RuntimeEnvironment.getApplication(), isBuy);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    public static void submit(RegisterActivity a, String account, String password, String repeat, boolean agree) {
        ((EditText) a.findViewById(R.id.etAccount)).setText(account);
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
        ((EditText) a.findViewById(R.id.etPassword1)).setText(repeat);
        if (agree != a.findViewById(R.id.agree).isSelected()) {
            a.findViewById(R.id.agreeLayout).performClick();
        }
        a.findViewById(R.id.register).performClick();
    }

    /** A user registered through the register screen, logged in. */
    public static void registered(String account) throws InterruptedException {
        submit(open(false), account, "secret1", "secret1", true);
        until(UserManager.getInstance()::isLogin);
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
