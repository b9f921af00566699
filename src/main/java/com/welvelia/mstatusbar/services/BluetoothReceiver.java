/*
 * Turns Bluetooth adapter state broadcasts into icon changes on the owning MaterialService's
 * status bar and panel. Each settled state is applied to both views together, so the bar icon and
 * the panel tile stay in step.
 */
package com.welvelia.mstatusbar.services;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothReceiver extends BroadcastReceiver {
    /**
     * The owning service, read only on ON and OFF broadcasts to reach its statusBar and panel
     * fields.
     */
    final MaterialService service;

    BluetoothReceiver(MaterialService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the settled states change the icons; TURNING_ON and TURNING_OFF leave them.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            service.statusBar.showBluetoothIcon();
            service.panel.setBluetoothIcon(true);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            service.statusBar.hideBluetoothIcon();
            service.panel.setBluetoothIcon(false);
        }
    }
}
