package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmReceiver extends BroadcastReceiver {
    final MaterialService service;
    
    AlarmReceiver(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        MaterialService.alarmRunnable = new AlarmStateUpdater(this);
        // The alarm check runs 100 ms later on the shared handler, and the runnable is kept in
        // MaterialService.alarmRunnable.
        MaterialService.handler.postDelayed(MaterialService.alarmRunnable, 100);
    }
}
