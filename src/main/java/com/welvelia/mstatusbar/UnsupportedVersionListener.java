/*
 * Used instead of the notification-access shortcut on devices older than Android 4.3; it only
 * shows a short toast saying the feature needs 4.3 or newer.
 */
package com.welvelia.mstatusbar;

import android.view.View;
import android.widget.Toast;

class UnsupportedVersionListener implements View.OnClickListener {
    final AboutActivity activity;

    UnsupportedVersionListener(AboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "On Android 4.3+ for now", Toast.LENGTH_SHORT).show();
    }
}
