/*
 * Sets up the app when it starts and holds a static handle to itself. onCreate stores that handle,
 * then prepares the HTTP client, the LitePal database, Umeng pre-initialisation with the channel
 * string, and the customer service SDK. It also offers helpers to copy text to the clipboard and
 * to build the pictures folder path.
 */
package com.business.card.edit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.business.card.edit.customerservice.CustomerServiceHelper;
import com.business.card.edit.utils.FileUtils;
import com.business.card.edit.utils.RxHttpInitializer;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends lib.base.common.core.app.BaseApplication {
    private static final String TAG = App.class.getSimpleName();

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Joins the parts with no separator; null or no arguments log an empty line.
     */
    private void logDebug(String... texts) {
        StringBuilder builder = new StringBuilder();
        if (texts != null && texts.length > 0) {
            for (String text : texts) {
                builder.append(text);
            }
        }
        Log.d(TAG, builder.toString());
    }


    /**
     * 复制文字
     */
    public void copyText(String text) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    public String getImagePath() {
        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        // createDirectory runs as an argument here, so the folder is made even though the call
        // only logs; the path is returned whatever it reports.
        logDebug("getImgPath(): ", path, FileUtils.createDirectory(path));
        return path;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK setup calls, so anything they trigger can already reach getInstance.
        instance = this;

        RxHttpInitializer.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel));
        CustomerServiceHelper.initSdk(this);
    }
}
