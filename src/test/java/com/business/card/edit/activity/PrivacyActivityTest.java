package com.business.card.edit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.business.card.edit.Await;
import com.business.card.edit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private static PrivacyActivity open(int type) {
        PrivacyActivity.launch(RuntimeEnvironment.getApplication(), type);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void policyAsTextAgreementAsPageForVivo() throws Exception {
        Await.fresh();
        TextView text = open(0).findViewById(R.id.tvContent);
        Await.until(() -> text.getText().toString().startsWith("隐私政策（渠道9）"));
        WebView page = open(1).findViewById(R.id.webView);
        Await.until(() -> page.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("policy/agreement.html?channelId=9"));
    }
}
