// Stand-in for a library's media helper (not served by any registry): scanFile(context, path)
// tells the gallery about a picture just saved, through the system's media scanner.
package standin;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaScanner {
    private MediaScanner() {
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
