/*
 * Handles the end of the slide-away animation that animatePanel starts on the notification layout.
 */
package com.welvelia.mstatusbar.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelia.mstatusbar.services.MaterialService;

class PanelAnimationEndListener extends AnimatorListenerAdapter {
    final NotificationPanel panel;

    PanelAnimationEndListener(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the slide-away branch sets panelOpen true, so the hide runnable is posted to the
        // service's handler only after that animation.
        if (panel.panelOpen) {
            MaterialService.handler.post(MaterialService.hidePanelRunnable);
        }
        // The listener would otherwise stay on the view's animator, so it is cleared to keep later
        // animations from firing it.
        panel.notificationLayout.animate().setListener(null);
    }
}
