// Stand-in for a media helper of a shrunk library (not served by any registry): h(context, path)
// tells the gallery about a picture just saved, through the system's media scanner.
package g.b.a.a.h;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class a {
    private a() {
    }

    public static void h(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
