package com.welvelia.mstatusbar.util;

import android.content.res.Resources;

/**
 * Reads the system dimensions that size the app's windows.
 */
public class DimensionHelper {
    final Resources resources;

    public DimensionHelper(Resources resources) {
        this.resources = resources;
    }

    /**
     * Height of the system status bar in pixels, from the platform's status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resId);
    }
}
