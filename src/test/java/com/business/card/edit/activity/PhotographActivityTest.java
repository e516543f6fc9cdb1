/*
 * Drives PhotographActivity under Robolectric against a shadow camera manager that reports one
 * camera, and checks three things: the focus square, the capture button before and after the
 * camera opens, and the album button. touchShowsSquare sends a tap and then draws the focus view
 * into a bitmap to see whether anything was painted. The test calls it once with no surface, when
 * nothing must appear. It then calls it repeatedly after handing the activity a surface texture,
 * because the camera opens off the main thread.
 */
package com.business.card.edit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.graphics.*;
import android.hardware.camera2.*;
import android.view.*;

import com.business.card.edit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotographActivityTest {

    /**
     * Taps at (200, 200) and checks the pixel 36 px to the left on the same row; any non-zero ARGB
     * value counts as drawn, and an untouched bitmap stays all 0.
     */
    private static boolean touchShowsSquare(View focus) {
        focus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // The touch handler may post work to the main looper, so idling runs that work before the
        // view is drawn.
        idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(focus.getWidth(), focus.getHeight(), Bitmap.Config.ARGB_8888);
        focus.draw(new Canvas(bitmap));
        return bitmap.getPixel(164, 200) != 0;
    }

    @Test
    public void opensFocusesCapturesAndPicksFromAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        // One AF region and a 4000x3000 active array are the camera values the activity reads when
        // it turns a tap into a focus request.
        shadowOf(camera).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        shadowOf(camera).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", camera);
        // The shadow application records the intent that launcher.start sends, and that intent is
        // replayed into buildActivity so the activity gets its real extras.
        PhotographActivity.launcher.start(app, 2);
        ActivityController<PhotographActivity> controller =
                Robolectric.buildActivity(PhotographActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PhotographActivity a = controller.get();
        View focus = a.findViewById(R.id.cameraFocusView);

        // no camera yet: the square goes, a shot fails
        assertFalse(touchShowsSquare(focus));
        a.findViewById(R.id.takePictureButton).performClick();
        idleMainLooper();
        assertEquals("拍摄异常！", ShadowToast.getTextOfLatestToast());

        // camera open: the focus trigger reaches the session, which never answers
        TextureView texture = a.findViewById(R.id.textureView);
        // Calling the listener directly makes the activity believe the preview surface is ready,
        // which starts opening the camera.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1000);
        boolean focusing = false;
        // Polls up to 100 times, 20 ms apart (about 2 s), because the camera opens and configures
        // its session asynchronously.
        for (int i = 0; i < 100 && !focusing; i++) {
            Thread.sleep(20);
            focusing = touchShowsSquare(focus);
        }
        assertTrue(focusing);
        ShadowToast.reset();
        a.findViewById(R.id.takePictureButton).performClick();
        // With a focus still pending and no answer from the session, a click must neither toast
        // nor start an activity.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        CameraActivityTest.pickRoutesTo(a, R.id.albumButton, ScanNext2Activity.class);
        controller.destroy();
    }
}
