package com.business.card.edit.manager;

import static org.junit.Assert.*;

import com.business.card.edit.Await;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.model.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private int events;

    @Subscribe
    public void onUser(UserEvent event) {
        events++;
    }

    @Before
    public void setUp() {
        Await.fresh();
    }

    /** A new launch: the singleton is made again and reads what was stored. */
    private static UserManager relaunch() throws Exception {
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return UserManager.getInstance();
    }

    @Test
    public void savedUserOutlivesLaunchAndPostsEvent() throws Exception {
        EventBus.getDefault().register(this);
        User user = new User();
        user.setUsername("user01");
        UserManager.getInstance().saveUser(user);
        EventBus.getDefault().unregister(this);
        assertEquals(1, events);
        assertEquals("user01", relaunch().getUser().getUsername());
        relaunch().saveUser(null);
        assertFalse(relaunch().isLogin());
    }

    @Test
    public void refreshLogsInAgainAndSavesAnswer() throws Exception {
        Await.registered("user01");
        String password = UserManager.getInstance().getUser().getPassword();
        StubServer.setVip("user01", 1);
        relaunch().refresh();
        Await.until(() -> UserManager.getInstance().getUser().getIsVip() == 1);
        assertEquals(password, UserManager.getInstance().getUser().getPassword());
    }

    @Test
    public void refreshWithoutUserDoesNothing() throws Exception {
        EventBus.getDefault().register(this);
        relaunch().refresh();
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals(0, events);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
