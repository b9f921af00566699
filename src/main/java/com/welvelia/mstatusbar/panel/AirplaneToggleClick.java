/*
 * Toggles airplane mode when its view is clicked. Before Jelly Bean MR1 it flips the system
 * setting itself and broadcasts the change; on later releases it opens the system airplane-mode
 * settings screen.
 */
package com.welvelia.mstatusbar.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class AirplaneToggleClick implements View.OnClickListener {
    final NotificationPanel panel;
    final Context context;

    AirplaneToggleClick(NotificationPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // On older releases the setting lives in Settings.System and can be written here, and the
        // broadcast carries the new state in its state extra.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int airplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
            boolean status = true;
            if (airplaneMode == 0) {
                status = true;
                Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
            } else {
                status = false;
                Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
            }
            Intent mIntent = new Intent("android.intent.action.AIRPLANE_MODE");
            mIntent.putExtra("state", status);
            context.sendBroadcast(mIntent);
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
            Intent i = new Intent(
                    Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
