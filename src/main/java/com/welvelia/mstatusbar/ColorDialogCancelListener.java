/*
 * Handles the Cancel button of the per-app color dialog by closing it; nothing is written to the
 * color preferences.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;

class ColorDialogCancelListener implements DialogInterface.OnClickListener {
    final AppListActivity activity;

    ColorDialogCancelListener(AppListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
