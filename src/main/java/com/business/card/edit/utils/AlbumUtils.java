package com.business.card.edit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class AlbumUtils {

    private AlbumUtils() {
    }

    /**
     * Offers the saved image to the apps that take an image.
     */
    public static void shareImage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
