/*
 * Acts only while Wi-Fi is disabling: it hides the status bar Wi-Fi icon, marks the panel's Wi-Fi
 * as off and unregisters the service's Wi-Fi state receiver.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

class WifiDisableReceiver extends BroadcastReceiver {
    final MaterialService service;
    
    WifiDisableReceiver(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read from the manager, not the intent, so enabled, disabled and unknown
        // states leave everything unchanged.
        if (service.wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLING) {
            service.statusBar.hideWifiIcon();
            service.panel.setWifiIcon(false);
            service.unregisterReceiver(service.wifiStateReceiver);
        }
    }
}
