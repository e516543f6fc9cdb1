/*
 * Checks MineFragment inside MainActivity. The name label must follow UserManager's saved user,
 * and the name and VIP icon must route differently depending on login state. The six menu rows
 * must open their screens, and a seventh notice row must appear only when ads are enabled,
 * toggling AdManager's notice state. setUp clears the saved user, and open sets
 * AppConfig.adDisabled before the activity is built, because the menu's size depends on that flag.
 * The click helpers idle the main looper and then return the next started intent, or null if
 * nothing started.
 */
package com.business.card.edit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.business.card.edit.R;
import com.business.card.edit.activity.AboutUsActivity;
import com.business.card.edit.activity.MainActivity;
import com.business.card.edit.activity.MplistActivity;
import com.business.card.edit.activity.PrivacyActivity;
import com.business.card.edit.ad.AdManager;
import com.business.card.edit.ad.AppConfig;
import com.business.card.edit.adapter.MineMenuAdapter;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.ui.RegisterActivity;
import com.business.card.edit.loginAndVip.ui.UserActivity;
import com.business.card.edit.loginAndVip.ui.VipActivity;
import com.business.card.edit.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() {
        // A null user is the logged-out state every test starts from; because the manager is
        // shared through getInstance, a user saved earlier would otherwise remain.
        UserManager.getInstance().saveUser(null);
    }

    private void open(boolean adsOn) {
        // The flag is static and is read when the fragment builds its menu, so it must be set
        // before setup.
        AppConfig.adDisabled = !adsOn;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(MineFragment.class::isInstance).findFirst().get().requireView();
    }

    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Rows outside the visible area have no view holder until they are scrolled into place and
     * laid out, hence the scroll and the 100 ms idle.
     */
    private Intent clickRow(int position) {
        RecyclerView menu = mine.findViewById(R.id.recyclerMine);
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return click(menu.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * The login type decides which name shows: the test expects the nickname for "2" and the
     * username for "1".
     */
    private static User user(String loginType) {
        User user = new User();
        user.setLoginType(loginType);
        user.setUsername("alice");
        user.setNickName("Ali");
        return user;
    }

    @Test
    public void nameFollowsUserEventsAndRoutesByLogin() {
        open(false);
        TextView name = mine.findViewById(R.id.tvPersonal);
        assertEquals("登录/注册", name.getText().toString());
        // Logged out, the name opens a screen with isBuy false and the VIP icon opens one with
        // isBuy true; each default passed is the opposite value, so a missing extra fails the
        // check.
        assertFalse(click(name).getBooleanExtra("isBuy", true));
        assertTrue(click(mine.findViewById(R.id.ivVip)).getBooleanExtra("isBuy", false));

        // The label changes right after saveUser with no click or idle, so the fragment is updated
        // synchronously when the user changes.
        UserManager.getInstance().saveUser(user("2"));
        assertEquals("Ali", name.getText().toString());
        UserManager.getInstance().saveUser(user("1"));
        assertEquals("alice", name.getText().toString());
        assertOpens(UserActivity.class, click(name));
        assertOpens(VipActivity.class, click(mine.findViewById(R.id.ivVip)));
    }

    @Test
    public void menuRoutes() {
        open(false);
        // With ads off the menu has six rows, and rows 0 and 2 lead to registration while logged
        // out.
        assertEquals(6, ((RecyclerView) mine.findViewById(R.id.recyclerMine)).getAdapter().getItemCount());
        assertOpens(RegisterActivity.class, clickRow(0));
        assertOpens(MplistActivity.class, clickRow(1));
        assertOpens(RegisterActivity.class, clickRow(2));
        Intent privacy = clickRow(3);
        assertOpens(PrivacyActivity.class, privacy);
        // Rows 3 and 4 both open PrivacyActivity and differ only in the type extra, 0 and 1; the
        // default of -1 catches a missing extra.
        assertEquals(0, privacy.getIntExtra("type", -1));
        assertEquals(1, clickRow(4).getIntExtra("type", -1));
        assertOpens(AboutUsActivity.class, clickRow(5));
    }

    @Test
    public void noticeItemOnlyWithAdsFlipsStateIconAndToast() {
        open(true);
        MineMenuAdapter menu = (MineMenuAdapter) ((RecyclerView) mine.findViewById(R.id.recyclerMine)).getAdapter();
        // With ads on there is a seventh row whose item is its icon resource, and that icon
        // switches between open and close with the notice state.
        assertEquals(7, menu.getItemCount());
        assertEquals(R.mipmap.icon_set_notice_open, (int) menu.getItem(6));
        // Clicking the row twice returns the notice to on, which was its state when the test
        // began.
        clickRow(6);
        assertFalse(AdManager.isNoticeOn());
        assertEquals(R.mipmap.icon_set_notice_close, (int) menu.getItem(6));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        clickRow(6);
        assertTrue(AdManager.isNoticeOn());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }
}
