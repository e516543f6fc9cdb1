/*
 * Drives CameraActivity through its companion start method and builds the intent that call started
 * as the activity under test. The tests cover the permission flow, with grants set on the shadow
 * application and results fed back through onRequestPermissionsResult. They also cover settings
 * that survive reopening, the countdown shutter that hands a saved file to the crop screen, and
 * album picks routed by type. The helpers find some views by child position inside layouts and
 * popups, so they depend on layout order.
 */
package com.business.card.edit.activity;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.*;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.business.card.edit.R;
import com.zero.magicshow.core.widget.MagicCameraView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * The application is shared by every open in a test, so permissions granted to it stay in
     * force for later opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Granted together with CAMERA whenever a test expects the camera view to appear.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /**
     * Grants the listed permissions before the activity is built, so its setup already sees them.
     * The type goes through start(), and the activity is built from the intent recorded on the
     * application.
     */
    private CameraActivity open(int type, String... granted) {
        shadowOf(app).grantPermissions(granted);
        CameraActivity.Companion.start(app, type);
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs the work the activity posted during setup before the caller asserts.
        idleMainLooper();
        return a;
    }

    /**
     * Returns null while fl_camera has no child, which lets the permission test tell that no
     * camera view has been added yet.
     */
    private static MagicCameraView2 camera(Activity a) {
        return (MagicCameraView2) ((ViewGroup) a.findViewById(R.id.fl_camera)).getChildAt(0);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Clicks the second child of the permission layout, so this depends on that child order.
     */
    private static void askPermission(Activity a) {
        ((ViewGroup) a.findViewById(R.id.ll_camera_permission_view)).getChildAt(1).performClick();
    }

    /**
     * Depth-first search that, on a TextView with matching text, clicks its parent rather than the
     * label. The search continues after a match, so the parent of every matching label is clicked.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) ((View) v.getParent()).performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    @Test
    public void withoutPermissionAsksThenShowsCamera() {
        CameraActivity a = open(1);
        View permissionView = a.findViewById(R.id.ll_camera_permission_view);
        assertTrue(permissionView.isShown());
        click(a, R.id.qib_take_photo);
        // Without permission, the shutter only shows a toast.
        assertEquals("请先授权", ShadowToast.getTextOfLatestToast());
        askPermission(a);
        shadowOf(app).grantPermissions(CAMERA, STORAGE);
        // Reuses the request code of the recorded request; a grant result of 0 is
        // PERMISSION_GRANTED.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[]{CAMERA}, new int[]{0});
        idleMainLooper();
        assertNotNull(camera(a));
        assertFalse(permissionView.isShown());
    }

    @Test
    public void refusalMarksAndShowsDialogOnceThenDialogWithoutAsking() {
        CameraActivity a = open(1);
        askPermission(a);
        // -1 is PERMISSION_DENIED, and the refusal shows one dialog.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[]{CAMERA}, new int[]{-1});
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A second instance makes no request and shows a second dialog, so the refusal is
        // remembered across instances.
        CameraActivity b = open(1);
        askPermission(b);
        assertNull(shadowOf(b).getLastRequestedPermission());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void settingsKeptInPreferencesAndShown() {
        CameraActivity a = open(1, CAMERA, STORAGE);
        click(a, R.id.iv_camera_size);
        idleMainLooper();
        // Picks the "1:1" entry from the popup that the size button opened.
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "1:1");
        click(a, R.id.qib_countdown);
        click(a, R.id.qib_flash);
        ImageView flash = a.findViewById(R.id.qib_flash);
        // Compares the drawable's source resource id to confirm the flash icon switched to on.
        assertEquals(R.mipmap.ic_camera_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(a, R.id.iv_camera_swtich);
        assertFalse(camera(a).getCameraEngine2().isBackCamera());

        // The reopened activity restores the ratio, the countdown and the facing from what the
        // first instance chose.
        CameraActivity b = open(1);
        assertEquals("1:1", ((ConstraintLayout.LayoutParams) b.findViewById(R.id.fl_camera_container).getLayoutParams()).dimensionRatio);
        assertEquals("3", ((TextView) b.findViewById(R.id.cdv_camera_countdown)).getText().toString());
        // the facing chosen is kept: front, then back again
        assertFalse(camera(b).getCameraEngine2().isBackCamera());
        click(b, R.id.iv_camera_swtich);
        // Switching on b brings back the back camera, and a third open then starts with the back
        // camera.
        assertTrue(camera(open(1)).getCameraEngine2().isBackCamera());
    }

    @Test
    public void shutterSavesAfterCountdownAndOpensCrop() {
        CameraActivity a = open(1, CAMERA, STORAGE);
        click(a, R.id.qib_countdown);
        click(a, R.id.qib_take_photo);
        // Virtual time: nothing has started at 2.5 s, but the crop screen has started by 3.1 s,
        // which places the countdown's end between them.
        idleMainLooper(2500);
        assertNull(shadowOf(a).getNextStartedActivity());
        idleMainLooper(600);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CutpicActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("picturePath")).length() > 0);
        assertTrue(a.isFinishing());
    }

    /**
     * The picked file URI's path becomes the picturePath extra unchanged; the file /p.jpg is never
     * read here.
     */
    static void pickRoutesTo(Activity a, int button, Class<?> screen) {
        click(a, button);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/p.jpg"))));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("/p.jpg", next.getStringExtra("picturePath"));
    }

    @Test
    public void albumPickRoutesByType() {
        // Type 1 routes the pick to CutpicActivity; type 2 routes it to ScanNext2Activity and
        // closes the camera.
        pickRoutesTo(open(1), R.id.iv_camera_pic_select, CutpicActivity.class);
        CameraActivity a = open(2);
        pickRoutesTo(a, R.id.iv_camera_pic_select, ScanNext2Activity.class);
        assertTrue(a.isFinishing());
    }
}
