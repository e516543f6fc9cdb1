// Stand-in for the store's billing: pay answers unpaid (on the main thread) unless a test's own
// setPaid(true) says otherwise; the app never calls setPaid.
package standin;

import android.os.Handler;
import android.os.Looper;

public final class Billing {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static volatile boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(String productKey, Callback callback) {
        boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
    }
}
