// Stand-in for the base Application of an in-house library (not served by any registry): the
// parent of the app's App class; it adds nothing to android.app.Application.
package lib.base.common.core.app;

import android.app.Application;

public class BaseApplication extends Application {
}
