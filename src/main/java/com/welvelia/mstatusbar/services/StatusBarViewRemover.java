/*
 * Detaches the status bar view from the window manager; if removal throws, for example because the
 * view isn't attached, the error is logged instead of propagated.
 */
package com.welvelia.mstatusbar.services;

import android.util.Log;

class StatusBarViewRemover implements Runnable {
    final MaterialService service;
    
    StatusBarViewRemover(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        try {
            service.windowManager.removeView(service.statusBar);
        } catch (Exception e) {
            Log.e(service.logTag, "sStatusBarView not found");
        }
    }
}
