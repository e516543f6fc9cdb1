/*
 * Builds MainActivity, taps its tab views and checks the pager's page and the fragment class at
 * each index. It then rebuilds the activity with ads disabled and checks that the banner container
 * is gone. AppConfig.adDisabled is set before each build because the banner's visibility is read
 * right after setup.
 */
package com.business.card.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.business.card.edit.R;
import com.business.card.edit.ad.AppConfig;
import com.business.card.edit.fragment.MineFragment;
import com.business.card.edit.fragment.ToolsFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sends a down and an up event 50 ms apart at the same point, then idles one second so the tab
     * click and the pager's page change finish.
     */
    private static void tap(View tab) {
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tabsSwitchPagesAndBannerShowsOnlyWithAds() {
        AppConfig.adDisabled = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bannerContainer).getVisibility());
        QMUITabSegment tabs = main.findViewById(R.id.tabSegment);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        // The individual tab item views are the children of the segment's first child.
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        tap(tabViews.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        // instantiateItem returns the fragment the adapter holds for index 2.
        assertEquals(MineFragment.class, pager.getAdapter().instantiateItem(pager, 2).getClass());
        tap(tabViews.getChildAt(1));
        assertEquals(ToolsFragment.class, pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()).getClass());

        AppConfig.adDisabled = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.bannerContainer).getVisibility());
    }
}
