/*
 * On click, opens the system data roaming settings screen, started in a new task because the
 * context may not be an Activity.
 */
package com.welvelia.mstatusbar.panel;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class DataRoamingClick implements View.OnClickListener {
    final NotificationPanel panel;
    final Context context;

    DataRoamingClick(NotificationPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
