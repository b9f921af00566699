/*
 * Switches the status bar clock format from the use12Hour preference, which reads as false when
 * unset.
 */
package com.welvelia.mstatusbar.services;

class ClockFormatUpdater implements Runnable {
    final MaterialService service;
    
    ClockFormatUpdater(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        // Toggle the time between 12 and 24H format
        service.statusBar.setClockFormat(service.prefs.getBoolean("use12Hour", false));
    }
}
