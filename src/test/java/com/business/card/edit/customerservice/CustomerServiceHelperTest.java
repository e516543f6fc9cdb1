/*
 * Calls CustomerServiceHelper.connectCustomerService from a bare host activity in three states:
 * logged out, logged in with the stub server reachable, and logged in with a server address that
 * refuses connections. Each test starts with fresh(). The registered, next and until helpers come
 * from Await.
 */
package com.business.card.edit.customerservice;

import static com.business.card.edit.Await.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.*;

import com.business.card.edit.R;
import com.business.card.edit.loginAndVip.ui.RegisterActivity;
import com.business.card.edit.tinet.ui.OnlineServerActivity;
import com.tinet.oskit.TOSClientKit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceHelperTest {
    private Activity host;

    @Before
    public void setUp() {
        fresh();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loggedOutOpensRegister() {
        // With no user saved, the helper sends the user straight to registration and never tries
        // to connect.
        CustomerServiceHelper.connectCustomerService(host);
        assertEquals(RegisterActivity.class.getName(), next(host));
    }

    @Test
    public void loggedInConnectsAndChats() {
        registered("user01");
        CustomerServiceHelper.connectCustomerService(host);
        // A progress dialog shows while the connection is made asynchronously; the test then waits
        // until the chat screen's intent is recorded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(OnlineServerActivity.class.getName(), next(host));
        // The visitor id handed to the chat SDK is built from the logged-in username, so it ends
        // in user01.
        assertEquals("APP_KEY_PLACEHOLDER_user01", TOSClientKit.getConnectOption().getVisitorId());
        OnlineServerActivity a = Robolectric.buildActivity(OnlineServerActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etMessage)).setText("你好");
        a.findViewById(R.id.send).performClick();
        ListView list = a.findViewById(R.id.messages);
        // The list gets two rows: the sent text, then the server's reply, which repeats that text
        // after an acknowledgement prefix.
        until(() -> list.getCount() == 2);
        assertEquals("你好", list.getItemAtPosition(0));
        assertEquals("客服已收到：你好", list.getItemAtPosition(1));
    }

    @Test
    public void failedConnectToastsOnce() {
        registered("user01");
        int toasts = ShadowToast.shownToastCount();
        // Pointing the server URL property at port 1 on localhost makes the connection attempt
        // fail.
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:1/");
        CustomerServiceHelper.connectCustomerService(host);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        StubServer.start();
        // The toast count rose by exactly one, so the failure is reported once and no activity is
        // started.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("连接失败"));
        assertNull(next(host));
    }
}
