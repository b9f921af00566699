/*
 * Captures notificationLayout's height once it has been laid out and stores it as the panel's
 * notificationHeight for setPanel and animatePanel. It then removes itself from the view tree
 * observer through the method the running API level provides.
 */
package com.welvelia.mstatusbar.panel;

import android.os.Build;
import android.view.ViewTreeObserver;

class NotificationHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NotificationPanel panel;

    NotificationHeightListener(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGlobalLayout() {
        panel.notificationHeight = panel.notificationLayout.getHeight();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            panel.notificationLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            panel.notificationLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
