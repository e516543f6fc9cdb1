// Stand-in for MagicShow's focus callback (not served by any registry): onFocusFinished() runs
// when focusing has finished.
package com.zero.magicshow.core.camera;

public interface FocusCallback {
    void onFocusFinished();
}
