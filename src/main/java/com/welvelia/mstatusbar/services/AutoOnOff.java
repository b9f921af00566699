/*
 * Background service that listens for screen-off and screen-on broadcasts for as long as it runs,
 * passing itself to each receiver it creates.
 */
package com.welvelia.mstatusbar.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class AutoOnOff extends Service {

    private BroadcastReceiver screenOnReceiver, screenOffReceiver;
    boolean autoEnabled = false;

    private void registerScreenOffReceiver() {
        screenOffReceiver = new ScreenOffReceiver(this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private void registerScreenOnReceiver() {
        screenOnReceiver = new ScreenOnReceiver(this);
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started.
        return null;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerScreenOffReceiver();
        registerScreenOnReceiver();

    }

    @Override
    public void onDestroy() {
        // Each receiver was registered in onCreate; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(screenOffReceiver);
        unregisterReceiver(screenOnReceiver);
    }
}
