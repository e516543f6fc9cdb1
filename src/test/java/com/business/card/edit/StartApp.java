/*
 * Boots StubServer, builds the launcher activity with a MAIN/LAUNCHER intent, and then keeps
 * rebuilding whatever activity the current screen or the application starts. The loop stops after
 * three seconds pass with no new activity started. The last activity reached is printed, and its
 * decor view is drawn into an ARGB bitmap sized by the 360x640dp xhdpi qualifiers and written as a
 * PNG under target. The server is started first so it is already running when the launcher's setup
 * runs.
 */
package com.business.card.edit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.business.card.edit.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * README's start command: starts the stand-in server, launches the manifest's launcher activity,
 * follows the screens it opens until the app settles, prints the one showing and saves its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.business.card.edit", LauncherActivity.class.getName());
        Activity showing = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The quiet timer restarts whenever a new screen opens, so the loop exits only after 3000
        // ms with nothing started; a splash that forwards after 2 s keeps the loop running until
        // about 5 s.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Idling 100 ms of virtual time fires delayed main-thread posts, while the 50 ms real
            // sleep gives background threads time to hand their results back to the looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // The current activity is checked first, then the application, so screens started from
            // an application context are followed too.
            Intent next = shadowOf(showing).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                // Only explicit intents are followed, because the component's class name is loaded
                // reflectively and rebuilt as a fresh activity with that intent.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                showing = Robolectric.buildActivity(cls, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        // The final idle flushes pending work so the decor view has been laid out before it is
        // measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + showing.getClass().getName());
        View root = showing.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, for example 720 pixels wide for 360dp
        // at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates the target folder when it is missing, so opening the output stream does not
        // fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
        assertNotNull(showing);
    }
}
