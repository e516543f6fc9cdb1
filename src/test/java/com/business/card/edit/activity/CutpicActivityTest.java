/*
 * Writes a 400x200 JPEG whose left half is red and right half blue, tags it with a chosen EXIF
 * orientation, and opens CutpicActivity on it. It then waits until the crop view has a drawable.
 * The tests check the loaded bitmap's size and rotation, the size of the saved crop, and that
 * dragging the frame or its corners stays clamped inside the image.
 */
package com.business.card.edit.activity;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.*;

import androidx.exifinterface.media.ExifInterface;

import com.business.card.edit.App;
import com.business.card.edit.R;
import com.business.card.edit.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutpicActivityTest {

    private CutpicActivity open(String orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // x = i / 200 runs 0..199 and y = i % 200 runs 0..199, so 40000 = 200 x 200 pixels cover
        // exactly the left half.
        for (int i = 0; i < 40000; i++) bitmap.setPixel(i / 200, i % 200, Color.RED); // left half
        File file = new File(App.getInstance().getCacheDir(), "pic.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is written into the saved file, so the loader must apply it itself.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        exif.saveAttributes();
        Intent intent = new Intent(App.getInstance(), CutpicActivity.class).putExtra("picturePath", file.getPath());
        CutpicActivity a = Robolectric.buildActivity(CutpicActivity.class, intent).setup().get();
        // The drawable arrives asynchronously; this polls up to 200 x 20 ms, about 4 s. If loading
        // never finishes, the activity is returned anyway and the later asserts fail.
        for (int i = 0; i < 200 && ((CropImageView) a.findViewById(R.id.cropImage)).getDrawable() == null; i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        return a;
    }

    @Test
    public void loadsRotatedHalfSizeAndSavesFramedPart() throws Exception {
        // EXIF orientation 6 means rotate 90 degrees clockwise. 400x200 is halved to 200x100, then
        // turned to 100x200, and the red left half becomes the top, so the point (50, 20) is red.
        CutpicActivity a = open("6");
        Bitmap shown = ((BitmapDrawable) ((CropImageView) a.findViewById(R.id.cropImage)).getDrawable()).getBitmap();
        assertEquals("100x200", shown.getWidth() + "x" + shown.getHeight());
        assertTrue(Color.red(shown.getPixel(50, 20)) > 200);

        a.findViewById(R.id.top_bar_right_text).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(new File(App.getInstance().getImagePath()).listFiles()[0].getPath());
        // 80x160 is 0.8 of 100x200, so the default frame covers 80% of each side.
        assertEquals("80x160", saved.getWidth() + "x" + saved.getHeight());
    }

    /**
     * Sends a down event and then a single move, then returns the crop of the frame after that
     * move.
     */
    private static Bitmap drag(CropImageView view, float x, float y, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        return view.getCroppedBitmap();
    }

    @Test
    public void frameMovesAndResizesOnlyInsideTheImage() throws Exception {
        // Orientation 1 means no rotation, so the shown image is 200x100. The image matrix maps
        // that rect into view coordinates for the touches.
        CropImageView view = open("1").findViewById(R.id.cropImage);
        RectF image = new RectF(0, 0, 200, 100);
        view.getImageMatrix().mapRect(image);
        // Dragging the frame from its centre far up and left clamps it at the top-left corner at
        // its 160x80 size.
        Bitmap moved = drag(view, image.centerX(), image.centerY(), -2000, -2000);
        assertEquals("160x80", moved.getWidth() + "x" + moved.getHeight());
        // moved to the top left: its right bottom corner is at 0.8 of the image

        float right = image.left + image.width() * 0.8f, bottom = image.top + image.height() * 0.8f;
        // Dragging the bottom-right corner far outside grows the frame only as far as the whole
        // 200x100 image.
        Bitmap whole = drag(view, right, bottom, 5000, 5000);
        assertEquals("200x100", whole.getWidth() + "x" + whole.getHeight());

        // Dragging the top-left corner past the far corner shrinks the frame to its minimum width,
        // between 5 and 30 px, at the bottom right, so its first pixel lies in the blue half.
        Bitmap smallest = drag(view, image.left, image.top, 5000, 5000);
        assertTrue(smallest.getWidth() > 5 && smallest.getWidth() < 30);
        assertTrue(Color.blue(smallest.getPixel(0, 0)) > 200);
    }
}
