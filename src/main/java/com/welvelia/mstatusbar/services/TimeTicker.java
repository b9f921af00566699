package com.welvelia.mstatusbar.services;

class TimeTicker implements Runnable {
    final MaterialService service;
    
    TimeTicker(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void run() {
        service.darkenBackground();
        // Reschedules itself every second until it is removed from the handler.
        MaterialService.handler.postDelayed(this, 1000);
    }
}
