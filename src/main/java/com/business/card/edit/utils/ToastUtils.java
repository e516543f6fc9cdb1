/*
 * Shows short messages through one static Toast that is rebuilt on each call that supplies a
 * context.
 */
package com.business.card.edit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 吐司工具类
 *
 */
public final class ToastUtils {

    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        if(context == null){
            return toast;
        }
        // The toast is built from the application context, so the held toast keeps no activity
        // alive. A null context reuses the last toast, and with none yet the message only goes to
        // the log.
        return toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, String msg, int duration) {
        Toast toast = getToast(context);

        if(toast != null) {
            toast.setDuration(duration);
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }
}
