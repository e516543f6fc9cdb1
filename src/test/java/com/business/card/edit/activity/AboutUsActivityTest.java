/*
 * Checks two small screens. The about screen shows its version text and finishes when its top-bar
 * back item is clicked, and the feedback screen shows its thanks toast and finishes on submit.
 */
package com.business.card.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.business.card.edit.App;
import com.business.card.edit.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionAndBackCloses() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof App);
        assertEquals("V1.6", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());
        QMUITopBarLayout topBar = activity.findViewById(R.id.topBar);
        // The back item is looked up by QMUI's own id inside the top bar, not by an id from the
        // app's R class.
        topBar.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        // The intent carries only an action string, and submit is clicked with the form left
        // empty, yet the screen still thanks the user and closes.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, new Intent("feedback")).setup().get();
        a.findViewById(R.id.submitButton).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
