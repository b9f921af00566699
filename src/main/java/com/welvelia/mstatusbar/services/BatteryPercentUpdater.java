/*
 * Applies the showBatteryPercent preference, off when unset, to the status bar, passing the last
 * stored battery level as text, so a level of 57 becomes "57%".
 */
package com.welvelia.mstatusbar.services;

class BatteryPercentUpdater implements Runnable {
    final MaterialService service;
    
    BatteryPercentUpdater(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        // Toggle on or off the battery percent
        service.statusBar.setBatteryPercentVisible(service.prefs.getBoolean("showBatteryPercent", false)
                , String.valueOf(service.batteryLevel) + "%");
    }
}
