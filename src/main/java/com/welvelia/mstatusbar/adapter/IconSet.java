package com.welvelia.mstatusbar.adapter;

import android.content.res.Resources;

/**
 * The panel's icon set, made by NotificationPanel from the app's resources.
 */
public class IconSet {

    public IconSet(Resources resources) {
    }
}
