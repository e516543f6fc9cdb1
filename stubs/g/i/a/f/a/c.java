// Stand-in for MagicShow's take-photo listener (not served by any registry): a(bitmap) gets the
// picture the camera engine took.
package g.i.a.f.a;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);
}
