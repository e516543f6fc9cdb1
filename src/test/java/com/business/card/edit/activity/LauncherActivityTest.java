/*
 * Runs LauncherActivity against StubServer, whose reply depends on the config key set in AppConfig
 * before launch. Each test checks which screen opens and the ad settings the launcher leaves in
 * AppConfig and BaseActivity. setUp starts and resets the server and puts the static ad fields
 * into values the launcher is expected to overwrite.
 */
package com.business.card.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.business.card.edit.ad.AppConfig;
import com.business.card.edit.ad.BaseActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Holds the most recently built launcher, so assertMainOpened can check that it finished.
     */
    private LauncherActivity launcher;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // The starting values make each change visible: a vacation of -1 and an interval of 0
        // cannot be mistaken for the 0, 30000, 60000 or 120000 the launcher sets.
        AppConfig.adDisabled = true;
        AppConfig.vacation = -1;
        BaseActivity.adIntervalMillis = 0;
    }

    /** configKey null: first launch. Returns the screen the launcher opens. */
    private Intent launch(String configKey, int flags) throws InterruptedException {
        // When the key is null, nothing is stored beforehand, so the launcher has to fetch and
        // store the config itself; otherwise the key and the "1.5" ad code are preset.
        if (configKey != null) {
            AppConfig.setAppName(configKey);
            AppConfig.setVivoCode("1.5");
        }
        launcher = Robolectric.buildActivity(LauncherActivity.class, new Intent().addFlags(flags)).setup().get();
        // Polls up to 150 rounds of 100 ms virtual idle and 20 ms real sleep, about 15 s virtual
        // and 3 s real. It returns the first started intent, or null if nothing starts.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private void assertMainOpened(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void adsOffGoesStraightToMain() throws Exception {
        // status "0" with this channel's "1.6": ads off, vacation forced to 0 and 2 min
        assertMainOpened(launch("card_ads_off", 0));
        // The launcher left adDisabled true, set vacation to 0 and set the interval to 120000 ms,
        // which is two minutes.
        assertTrue(AppConfig.adDisabled);
        assertEquals(0, AppConfig.vacation);
        assertEquals(120000L, BaseActivity.adIntervalMillis);
    }

    @Test
    public void firstLaunchStoresConfigStartsSdksAndGoesOnAfterSplash() throws Exception {
        assertMainOpened(launch(null, 0));
        // On a first launch, the key and ad code come from the server's reply and ads stay on with
        // a 60000 ms interval.
        assertEquals("card_ads_on", AppConfig.getConfigKey());
        assertEquals("1.5", AppConfig.getAdCodeId());
        assertFalse(AppConfig.adDisabled);
        assertEquals(60000L, BaseActivity.adIntervalMillis);
        assertTrue(UMConfigure.isInit());
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void broughtToFrontOnlyCloses() throws Exception {
        // With BROUGHT_TO_FRONT, the launcher starts nothing and only finishes.
        assertNull(launch(null, Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(launcher.isFinishing());
        assertEquals("1", AppConfig.getConfigKey());
    }

    @Test
    public void closeAdDecidesForThisChannelUnlessMinusOne() throws Exception {
        // closeAd 1 turns ads off though this channel's version is "1.5"; vacation 2 gives 30 s
        assertMainOpened(launch("card_rule_close_ad", 0));
        assertTrue(AppConfig.adDisabled);
        assertEquals(30000L, BaseActivity.adIntervalMillis);
        // closeAd -1 leaves it to the version: "1.6" turns ads off; vacation 0 gives 2 min
        AppConfig.adDisabled = false;
        assertMainOpened(launch("card_rule_no_close_ad", 0));
        assertTrue(AppConfig.adDisabled);
        assertEquals(120000L, BaseActivity.adIntervalMillis);
    }

    @Test
    public void threeTriesThenGoesOn() throws Exception {
        // Port 1 on localhost refuses connections, so every request fails. start() runs in finally
        // so it runs even when the assertion throws.
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            assertMainOpened(launch("card_retry", 0));
        } finally {
            StubServer.start();
        }
        // Counts the RxHttp log lines that start with "-->": three requests were sent before the
        // launcher gave up and opened main.
        long requests = ShadowLog.getLogsForTag("RxHttp").stream().filter(l -> l.msg.startsWith("-->")).count();
        assertEquals(3, requests);
    }
}
