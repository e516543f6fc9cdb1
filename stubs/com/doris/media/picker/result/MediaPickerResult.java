// Stand-in for the Doris media picker's result (not served by any registry): whether something
// was picked, and the picked file's path.
package com.doris.media.picker.result;

public class MediaPickerResult {
    private final boolean picker;
    private final String firstPath;

    public MediaPickerResult(boolean picker, String firstPath) {
        this.picker = picker;
        this.firstPath = firstPath;
    }

    public boolean isPicker() {
        return picker;
    }

    public String getFirstPath() {
        return firstPath;
    }
}
