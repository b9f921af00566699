/*
 * Attaches the status bar view to the window with the service's status bar layout params, skipping
 * the add while isShown reports the view as visible.
 */
package com.welvelia.mstatusbar.services;

class StatusBarViewAdder implements Runnable {
    final MaterialService service;
    
    StatusBarViewAdder(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        if (!service.statusBar.isShown()) {
            service.windowManager.addView(service.statusBar, service.statusBarParams);
        }
    }
}
