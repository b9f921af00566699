/*
 * Handles NO in the first panel prompt: it writes false to panel, undoing the switch that opened
 * the prompt, and closes the dialog.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class PanelNoListener implements DialogInterface.OnClickListener{
    final SettingsFragment settingsFragment;
    final SharedPreferences prefs;

    PanelNoListener(SettingsFragment settingsFragment, SharedPreferences prefs) {
        this.settingsFragment = settingsFragment;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prefs.edit().putBoolean("panel", false).apply();
        dialog.cancel();
    }
}
