/*
 * Sets the status bar signal icon from the strength last stored in SignalStrengthListener's static
 * field.
 */
package com.welvelia.mstatusbar.services;

class SignalIconUpdater implements Runnable {
    final MaterialService service;
    
    SignalIconUpdater(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        service.statusBar.setSignalIcon(SignalStrengthListener.getSignalIcon());
    }
}
