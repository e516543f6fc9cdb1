package com.business.card.edit.customerservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.business.card.edit.Await;
import com.business.card.edit.R;
import com.business.card.edit.loginAndVip.ui.RegisterActivity;
import com.business.card.edit.tinet.ui.OnlineServerActivity;
import com.tinet.oskit.TOSClientKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceHelperTest {
    private Activity host;

    @Before
    public void setUp() {
        Await.fresh();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loggedOutOpensRegister() {
        CustomerServiceHelper.connectCustomerService(host);
        assertEquals(RegisterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedInConnectsAndChats() throws Exception {
        Await.registered("user01");
        CustomerServiceHelper.connectCustomerService(host);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Await.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(OnlineServerActivity.class.getName(), chat.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("APP_KEY_PLACEHOLDER_user01", TOSClientKit.getConnectOption().getVisitorId());
        OnlineServerActivity a = Robolectric.buildActivity(OnlineServerActivity.class, chat).setup().get();
        ((EditText) a.findViewById(R.id.etMessage)).setText("你好");
        a.findViewById(R.id.send).performClick();
        ListView list = a.findViewById(R.id.messages);
        Await.until(() -> list.getCount() == 2);
        assertEquals("你好", list.getItemAtPosition(0));
        assertEquals("客服已收到：你好", list.getItemAtPosition(1));
    }

    @Test
    public void failedConnectToastsOnce() throws Exception {
        Await.registered("user01");
        int toasts = ShadowToast.shownToastCount();
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            CustomerServiceHelper.connectCustomerService(host);
            Await.until(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            StubServer.start();
        }
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("连接失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
