/*
 * On click, switches Bluetooth to the opposite of its current state and updates the panel's icon
 * to match.
 */
package com.welvelia.mstatusbar.panel;

import android.view.View;

class BluetoothToggleClick implements View.OnClickListener {
    final NotificationPanel panel;

    BluetoothToggleClick(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        if (!panel.bluetoothAdapter.isEnabled()) {
            panel.bluetoothAdapter.enable();
            // enable and disable only begin the change, so the icon shows the requested state.
            panel.setBluetoothIcon(true);
        } else {
            panel.bluetoothAdapter.disable();
            panel.setBluetoothIcon(false);
        }
    }
}
