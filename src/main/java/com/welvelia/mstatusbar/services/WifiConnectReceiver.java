package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

class WifiConnectReceiver extends BroadcastReceiver {
    final MaterialService service;
    
    WifiConnectReceiver(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // In any state other than enabled nothing is updated.
        if (service.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            List<ScanResult> scanResults = service.wifiManager.getScanResults();
            for (ScanResult result : scanResults) {
                // Only the scan entry with the connected access point's BSSID sets the level.
                if (result.BSSID.equals(service.wifiManager.getConnectionInfo().getBSSID())) {
                    // Signal level of the connection on five levels, 0 to 4
                    int levelNumber = WifiManager.calculateSignalLevel(service.wifiManager.getConnectionInfo().getRssi(), 5);
                    // Provide number requested based on quarters (25% per quarter)
                    int levelPercent = levelNumber * 100 / 4;
                    // Below 25 percent, or with no matching scan entry, wifiLevel keeps its
                    // previous value.
                    if (levelPercent >= 100) {
                        service.wifiLevel = 4;
                    } else if (levelPercent >= 75) {
                        service.wifiLevel = 3;
                    } else if (levelPercent >= 50) {
                        service.wifiLevel = 2;
                    } else if (levelPercent >= 25) {
                        service.wifiLevel = 1;
                    }
                }
            }
            service.statusBar.setWifiIcon(service.getWifiIconRes());
            service.panel.setWifiIcon(true);
            // This registration is undone by WifiDisableReceiver when Wi-Fi starts disabling.
            service.registerReceiver(service.wifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        }
    }
    
}
