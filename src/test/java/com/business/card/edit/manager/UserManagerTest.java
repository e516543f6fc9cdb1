/*
 * Checks that UserManager posts one UserEvent when a user registers. It also checks that a new
 * manager instance refreshing from the server picks up the VIP flag and keeps the stored password.
 * relaunch clears the private static instance field by reflection, so getInstance builds a new
 * manager.
 */
package com.business.card.edit.manager;

import static com.business.card.edit.Await.*;
import static org.junit.Assert.*;

import com.business.card.edit.loginAndVip.model.UserEvent;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    /**
     * Counts events only while this test object is registered with the default EventBus.
     */
    private int events;

    @Subscribe
    public void onUser(UserEvent event) {
        events++;
    }

    // a new launch
    private static UserManager relaunch() throws Exception {
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return UserManager.getInstance();
    }

    @Test
    public void keepsAndRefreshesUser() throws Exception {
        fresh();
        // With no user saved, refresh makes no request, and the test passes as long as nothing
        // throws.
        relaunch().refresh(); // logged out: does nothing
        EventBus.getDefault().register(this);
        registered("user01");
        EventBus.getDefault().unregister(this);
        assertEquals(1, events);
        String password = user().getPassword();
        StubServer.setVip("user01", 1);
        // The server flag is set before the refresh, so the new instance must fetch it; until
        // waits for the asynchronous update.
        relaunch().refresh();
        until(() -> user().getIsVip() == 1);
        assertEquals(password, user().getPassword());
    }
}
