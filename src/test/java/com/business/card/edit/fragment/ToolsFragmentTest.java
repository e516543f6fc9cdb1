/*
 * Checks that ToolsFragment's two camera buttons each open CameraActivity with their own TYPE
 * extra, 1 for the first and 2 for the second. It clicks each button inside a built MainActivity
 * and reads the next started intent.
 */
package com.business.card.edit.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.business.card.edit.R;
import com.business.card.edit.activity.CameraActivity;
import com.business.card.edit.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    @Test
    public void buttonsOpenCameraInTheirMode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tools = main.getSupportFragmentManager().getFragments().stream()
                .filter(ToolsFragment.class::isInstance).findFirst().get().requireView();
        // The loop value picks the button and is also the expected TYPE; the default of 0 makes a
        // missing extra fail.
        for (int type = 1; type <= 2; type++) {
            tools.findViewById(type == 1 ? R.id.cameraButton1 : R.id.cameraButton2).performClick();
            // Idling runs any click work posted to the main looper before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent camera = shadowOf(main).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            assertEquals(type, camera.getIntExtra("TYPE", 0));
        }
    }
}
