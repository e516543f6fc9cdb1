/*
 * Gives ScanNext2Activity a picture path and checks its recognition result against the stub
 * server. An image with rendered text must list a line containing HELLO123, and tapping that line
 * must copy it to the clipboard. A file that is not an image must show an error message instead.
 * scan starts the server, launches the activity and polls until either the list adapter or the
 * message text appears.
 */
package com.business.card.edit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.*;
import android.graphics.*;
import android.widget.*;

import com.business.card.edit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanNext2ActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Gives up after 1000 rounds of 20 ms (about 20 s); if nothing has arrived by then, the
     * caller's assertions fail.
     */
    private ScanNext2Activity scan(File file) throws Exception {
        StubServer.start();
        Intent intent = new Intent(app, ScanNext2Activity.class).putExtra("picturePath", file.getPath());
        ScanNext2Activity a = Robolectric.buildActivity(ScanNext2Activity.class, intent).setup().get();
        for (int i = 0; i < 1000 && ((ListView) a.findViewById(R.id.lv_scan_lines)).getAdapter() == null
                && ((TextView) a.findViewById(R.id.tv_scan_message)).length() == 0; i++) {
            Thread.sleep(20);
            // Idling the main looper delivers results that background work posts back to the UI
            // thread.
            idleMainLooper();
        }
        return a;
    }

    @Test
    public void listsLinesCopiesTappedAndShowsFailure() throws Exception {
        // A white 900x300 image with 120 px text drawn at baseline 190 gives recognition one clear
        // line to read.
        Bitmap bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(120);
        new Canvas(bitmap).drawText("HELLO 123", 40, 190, paint);
        File file = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListView list = scan(file).findViewById(R.id.lv_scan_lines);
        String line = (String) list.getAdapter().getItem(0);
        // Spaces are stripped before matching because recognition may split or join words; the
        // line itself is passed as the failure message.
        assertTrue(line, line.replace(" ", "").contains("HELLO123"));
        shadowOf(list).performItemClick(0);
        assertEquals(line, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // Overwriting the same path with plain text makes the second scan fail to decode the
        // picture.
        java.nio.file.Files.write(file.toPath(), "no picture".getBytes());
        ScanNext2Activity a = scan(file);
        assertEquals("image format error", ((TextView) a.findViewById(R.id.tv_scan_message)).getText().toString());
    }
}
