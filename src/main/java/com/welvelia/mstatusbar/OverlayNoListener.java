/*
 * Handles NO in the first overlay prompt: it writes "3" to overlayType, moving the choice off "1",
 * which opened the prompt, and closes the dialog.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class OverlayNoListener implements DialogInterface.OnClickListener{
    final SettingsFragment settingsFragment;
    final SharedPreferences prefs;

    OverlayNoListener(SettingsFragment settingsFragment, SharedPreferences prefs) {
        this.settingsFragment = settingsFragment;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prefs.edit().putString("overlayType", "3").apply();
        dialog.cancel();
    }
}
