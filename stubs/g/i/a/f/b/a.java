// Stand-in for MagicShow's holder of the current activity (not served by any registry); the app's
// MainActivity puts itself in the static field a.
package g.i.a.f.b;

import android.app.Activity;

public final class a {
    public static Activity a;

    private a() {
    }
}
