/*
 * Copies the panel_tint preference, true when unset, into the service's colorEnabled flag.
 */
package com.welvelia.mstatusbar.services;

class PanelTintUpdater implements Runnable {
    final MaterialService service;
    
    PanelTintUpdater(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        service.colorEnabled = service.prefs.getBoolean("panel_tint", true);
    }
}
