/*
 * Handles the accepting button of the second panel prompt. With a network it switches panel off
 * and opens PremiumActivity. Without one it shows a toast and also switches panel off, so both
 * branches leave panel off.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class PanelHelpYesListener implements DialogInterface.OnClickListener{
    final PanelYesListener dialogListener;

    PanelHelpYesListener(PanelYesListener d) {
        dialogListener = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialogListener.settingsFragment.isNetworkConnected()) {
            dialogListener.prefs.edit().putBoolean("panel", false).apply();
            dialogListener.settingsFragment.startActivity(new Intent(dialogListener.settingsFragment.activity, PremiumActivity.class));
        } else {
            Toast.makeText(dialogListener.settingsFragment.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
            dialogListener.prefs.edit().putBoolean("panel", false).apply();
        }
    }
}
