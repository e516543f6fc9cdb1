/*
 * Test helpers for Robolectric. fresh resets the stub server, billing and login state. open
 * launches RegisterActivity through its own launch method and builds the started activity. submit
 * fills and sends its form, and until polls a condition while running queued main-thread work.
 */
package com.business.card.edit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.ui.RegisterActivity;
import com.business.card.edit.manager.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import standin.Billing;
import stubserver.StubServer;

public final class Await {
    public static void fresh() {
        StubServer.start();
        StubServer.reset();
        Billing.setPaid(false);
        logout();
    }

    public static void logout() {
        UserManager.getInstance().saveUser(null);
    }

    public static RegisterActivity open(boolean isBuy) {
        RegisterActivity.launch(RuntimeEnvironment.getApplication(), isBuy);
        // The intent is read back from the app's started activities, so the extras set by
        // RegisterActivity.launch reach the activity; setup runs create, start and resume.
        return Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    public static void submit(RegisterActivity a, String account, String password, String repeat, boolean agree) {
        ((EditText) a.findViewById(R.id.etAccount)).setText(account);
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
        ((EditText) a.findViewById(R.id.etPassword1)).setText(repeat);
        // agreeLayout is clicked only when agree's selected state differs from the wanted one, so
        // the box ends up as asked.
        if (agree != a.findViewById(R.id.agree).isSelected()) a.findViewById(R.id.agreeLayout).performClick();
        a.findViewById(R.id.register).performClick();
    }

    public static void registered(String account) {
        submit(open(false), account, "secret1", "secret1", true);
        until(UserManager.getInstance()::isLogin);
    }

    public static User user() {
        return UserManager.getInstance().getUser();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees the next one; it
     * gives null when nothing was started.
     */
    public static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void until(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms, about ten seconds in all. Each round idles the main looper so
        // posted main-thread work, such as observeOn callbacks, can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The assertion runs after the loop, so a condition that never holds fails the test.
        assertTrue(done.getAsBoolean());
    }
}
