/*
 * Checks that RegisterActivity's privacy-policy and user-agreement links each open
 * PrivacyActivity. One screen shows policy text for channel 9; the other loads the agreement page
 * into a WebView.
 */
package com.business.card.edit.activity;

import static com.business.card.edit.Await.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.business.card.edit.R;
import com.business.card.edit.loginAndVip.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void policyTextAgreementPage() {
        fresh();
        RegisterActivity r = open(false);
        r.findViewById(R.id.privacyPolicy).performClick();
        r.findViewById(R.id.userAgreement).performClick(); // the last started comes first
        // This intent therefore belongs to the agreement link and yields the WebView, and the next
        // one belongs to the policy link and yields the text view.
        WebView page = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(r).getNextStartedActivity()).setup().get().findViewById(R.id.webView);
        TextView text = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(r).getNextStartedActivity()).setup().get().findViewById(R.id.tvContent);
        // Both screens load asynchronously, so the test waits for the channel-9 policy title and
        // for the WebView to become visible.
        until(() -> text.getText().toString().startsWith("隐私政策（渠道9）") && page.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("policy/agreement.html?channelId=9"));
    }
}
