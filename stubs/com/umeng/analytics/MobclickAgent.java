// Stand-in for Umeng's MobclickAgent (not served by any registry): it records the page
// collection mode and sends nothing.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        // Only stores the mode, and nothing reads it. Umeng's agent uses the mode to collect page
        // views.
        pageMode = mode;
    }
}
