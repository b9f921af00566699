/*
 * Handles battery broadcasts by storing the level extra in the service, refreshing the percent
 * text only while showBatteryPercent is on, and always updating the battery icon.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final MaterialService service;
    
    BatteryReceiver(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a level extra the stored level becomes -1.
        service.batteryLevel = intent.getIntExtra("level", -1);
        if (service.prefs.getBoolean("showBatteryPercent", false)) {
            service.statusBar.setBatteryPercent(String.valueOf(service.batteryLevel) + "%");
        }
        service.statusBar.setBatteryIcon(service.getBatteryIconRes());
    }
}
