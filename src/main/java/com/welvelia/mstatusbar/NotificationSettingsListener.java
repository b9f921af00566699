/*
 * Opens the system screen where the user grants notification access, using its settings action
 * string; AboutActivity attaches it only on Android 4.3 and newer.
 */
package com.welvelia.mstatusbar;

import android.content.Intent;
import android.view.View;

class NotificationSettingsListener implements View.OnClickListener {
    final AboutActivity activity;

    NotificationSettingsListener(AboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
}
