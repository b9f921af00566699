/*
 * Removes the notification panel view from the window manager, catching any exception, such as the
 * panel not being attached, and logging it instead of letting it propagate.
 */
package com.welvelia.mstatusbar.services;

import android.util.Log;

class NotificationPanelRemover implements Runnable {
    final MaterialService service;
    
    NotificationPanelRemover(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        try {
            service.windowManager.removeView(service.panel);
        } catch (Exception e) {
            Log.e(service.logTag, "sNotificationPanelView not found");
        }
    }
}
