package com.business.card.edit.utils;

import android.content.Context;

public final class AlbumUtils {

    private AlbumUtils() {
    }

    public static void shareImage(Context context, String path) {
    }
}
