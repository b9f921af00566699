/*
 * On each broadcast it receives, rewrites the panel date using the format held in the service's
 * static dateFormat field.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DateReceiver extends BroadcastReceiver {
    final MaterialService service;
    
    DateReceiver(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        service.panel.setDate(MaterialService.dateFormat);
    }
}
