// Stand-in for XXPermissions' result callback (not served by any registry).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the permissions that are granted; all is true when every one asked for is. */
    void onGranted(List<String> granted, boolean all);

    /** Called with the permissions still denied; never is true when one may not be asked again. */
    void onDenied(List<String> denied, boolean never);
}
