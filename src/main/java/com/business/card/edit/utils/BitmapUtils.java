/*
 * Loads image files as bitmaps turned upright by their EXIF orientation, and writes bitmaps out as
 * image files. loadBitmap decodes at half size, reads the angle with readExifRotation and hands
 * both to rotateBitmap. Saving goes from saveBitmapToDefaultDir through saveBitmapToDir, which
 * fixes JPEG at quality 100 and a timestamped name. From there it reaches saveBitmap, which writes
 * the file, registers it with MediaScanner and logs the path.
 */
package com.business.card.edit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.business.card.edit.App;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.MediaScanner;

public class BitmapUtils {

    /**
     * Log tag used by logDebug.
     */
    private static final String TAG;

    static {
        TAG = "e";
    }

    /**
     * 将指定路径下的文件加载为Bitmap，并旋转防止颠倒
     *
     * @param filePath the path of the image you want to load.
     * @return the correct displayed bitmap or null.
     */
    public static Bitmap loadBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            // 根据路径加载Bitmap到内存中
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile only fills the size fields of options and
            // returns null, so no pixels are held after this call.
            bitmap = BitmapFactory.decodeFile(filePath, options);

            // 照片过大，降低分辨率
            options.inSampleSize = 2;
            // The real decode uses a sample size of 2, halving each side, so a 4000 by 3000 photo
            // comes back as 2000 by 1500.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            // A missing or undecodable file gives null here, before any EXIF read.
            if (bitmap == null) {
                return null;
            }
            // 读取旋转角度
            int rotate = readExifRotation(filePath);
            return rotateBitmap(bitmap, rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String createImageFileName() {
        // Gives names like IMG_yyyyMMdd_HHmmss_12345.jpg; the random five-digit suffix separates
        // files saved within the same second.
        return "IMG_" + FileUtils.getTimestampName() + ".jpg";
    }

    private static void logDebug(String... words) {
        // Words are joined with no separator, and null or empty input logs an empty line.
        StringBuilder sb = new StringBuilder();
        if (words != null && words.length > 0) {
            for (String word : words) {
                sb.append(word);
            }
        }
        Log.d(TAG, sb.toString());
    }

    /**
     * The EXIF orientations rotated by 90, 180 and 270 degrees give those degrees. Any other value,
     * and a read error, give 0.
     */
    public static int readExifRotation(String filePath) {
        int exifRotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifRotation;

    }

    private static Bitmap rotateBitmap(Bitmap rawBitmap, int rotateDegree) {
        if (rawBitmap == null) {
            return null;
        }
        int w = rawBitmap.getWidth();
        int h = rawBitmap.getHeight();
        Matrix mtx = new Matrix();
        // A 90 or 270 degree turn swaps the sides, so 2000 by 1500 becomes 1500 by 2000; at 0 the
        // matrix is identity and the layout is unchanged.
        mtx.postRotate(rotateDegree);
        return Bitmap.createBitmap(rawBitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * 保存图片，并根据路径获取
     *
     * @param bmp         The bitmap to be stored.
     * @param format      JPEG, PNG or WEBP
     * @param path        like "/sdcard/"
     * @param name        try to use {@link #createImageFileName()}
     * @param quality     0~100
     * @return 保存后的图片绝对路径
     */
    public static String saveBitmap(Context context, Bitmap bmp, Bitmap.CompressFormat format, String path, String name, int quality) {
        // The directory must already exist. A write failure is printed, and the absolute path is
        // still scanned, logged and returned.
        File file = new File(path, name);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bmp.compress(format, quality, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imgPath = file.getAbsolutePath();
        MediaScanner.scanFile(context, imgPath);
        logDebug("saveBitmap(): ", imgPath);
        return imgPath;
    }

    /**
     * 保存图片到默认存储路径
     * @param context 上下文
     * @param bitmap 图片
     * @return 保存后的图片绝对路径
     */
    public static String saveBitmapToDefaultDir(Context context, Bitmap bitmap) {
        // The default directory comes from the App instance.
        String imagePath = App.getInstance().getImagePath();
        return saveBitmapToDir(context, bitmap, imagePath);
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, String dirPath) {
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, dirPath, createImageFileName(), 100);
    }
}
