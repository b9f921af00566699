/*
 * Starts MaterialService and FullScreenService when the master switch is turned on and stops both
 * when it is turned off, always as a pair, using the intents built in MainActivity.onCreate.
 */
package com.welvelia.mstatusbar;

import android.widget.CompoundButton;

class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ServiceToggleListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.startService(activity.materialIntent);
            activity.startService(activity.fullScreenIntent);
        } else {
            activity.stopService(activity.materialIntent);
            activity.stopService(activity.fullScreenIntent);
        }
    }
}
