/*
 * Calls the service's darkenBackground once a second, reposting itself on the shared handler after
 * each run so it keeps repeating.
 */
package com.welvelia.mstatusbar.services;

class DarkerColorTicker implements Runnable {
    final MaterialService service;
    
    DarkerColorTicker(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        service.darkenBackground();
        MaterialService.handler.postDelayed(this, 1000);
    }
}
