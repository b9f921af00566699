/*
 * On click, slides the panel away and opens the main system settings screen in a new task.
 */
package com.welvelia.mstatusbar.panel;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingsClick implements View.OnClickListener {
    final NotificationPanel panel;
    final Context context;

    SettingsClick(NotificationPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        // A start of 3 and an end of 2 read as an upward swipe, so animatePanel takes its
        // slide-away branch.
        panel.animatePanel(3, 2);
        Intent i = new Intent(
                Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
