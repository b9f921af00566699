/*
 * On click, opens the system location source settings screen as a new task, leaving any change of
 * location mode to the user there.
 */
package com.welvelia.mstatusbar.panel;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClick implements View.OnClickListener {
    final NotificationPanel panel;
    final Context context;

    LocationSettingsClick(NotificationPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
