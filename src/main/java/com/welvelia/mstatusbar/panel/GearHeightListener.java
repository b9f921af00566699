/*
 * Records the gear card's measured height into the panel after a layout pass, then unregisters
 * itself so it runs once; the removal method changed name in Jelly Bean, hence the version check.
 */
package com.welvelia.mstatusbar.panel;

import android.os.Build;
import android.view.ViewTreeObserver;

class GearHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NotificationPanel panel;

    GearHeightListener(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGlobalLayout() {
        panel.gearHeight = panel.gearCard.getHeight();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            panel.gearCard.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            panel.gearCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
