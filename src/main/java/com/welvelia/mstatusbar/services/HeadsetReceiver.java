package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetReceiver extends BroadcastReceiver {
    final MaterialService service;

    HeadsetReceiver(MaterialService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The "state" extra is 1 when a headset is plugged in and 0 when it is unplugged.
        service.statusBar.setHeadset(intent.getIntExtra("state", 0) == 1);
    }
}
