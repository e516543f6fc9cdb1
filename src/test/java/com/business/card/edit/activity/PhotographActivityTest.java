package com.business.card.edit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.business.card.edit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotographActivityTest {

    private static boolean touchShowsSquare(View focus) {
        focus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(focus.getWidth(), focus.getHeight(), Bitmap.Config.ARGB_8888);
        focus.draw(new Canvas(bitmap));
        return bitmap.getPixel(129, 200) != 0;
    }

    @Test
    public void opensFocusesCapturesAndPicksFromAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        shadowOf(camera).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
        PhotographActivity.launcher.start(app, 2);
        ActivityController<PhotographActivity> controller =
                Robolectric.buildActivity(PhotographActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PhotographActivity a = controller.get();
        View focus = a.findViewById(R.id.cameraFocusView);

        // no camera yet: the square goes at once and a shot fails
        assertFalse(touchShowsSquare(focus));
        a.findViewById(R.id.takePictureButton).performClick();
        idleMainLooper();
        assertEquals("拍摄异常！", ShadowToast.getTextOfLatestToast());

        // camera open: the focus trigger reaches the session, which never answers
        TextureView texture = a.findViewById(R.id.textureView);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1000);
        boolean focusing = false;
        for (int i = 0; i < 100 && !focusing; i++) {
            Thread.sleep(20);
            focusing = touchShowsSquare(focus);
        }
        assertTrue(focusing);
        ShadowToast.reset();
        a.findViewById(R.id.takePictureButton).performClick();
        Thread.sleep(200);
        idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.albumButton).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/p.jpg"))));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanNext2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("/p.jpg", next.getStringExtra("picturePath"));
        controller.destroy();
    }
}
