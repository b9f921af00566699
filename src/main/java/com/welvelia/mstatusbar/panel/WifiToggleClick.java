/*
 * On click, flips Wi-Fi to the opposite of its current state through the panel's WifiManager and
 * sets the Wi-Fi icon to full or dimmed to match.
 */
package com.welvelia.mstatusbar.panel;

import android.view.View;

class WifiToggleClick implements View.OnClickListener {
    final NotificationPanel panel;

    WifiToggleClick(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        if (panel.wifiManager.isWifiEnabled()) {
            panel.wifiManager.setWifiEnabled(false);
            panel.setWifiIcon(false);
        } else {
            panel.wifiManager.setWifiEnabled(true);
            panel.setWifiIcon(true);
        }
    }
}
