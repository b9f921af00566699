/*
 * Handles YES in the first panel prompt by opening a second, non-cancelable dialog that offers the
 * ad flow, with PanelHelpYesListener and PanelHelpDismissListener as its buttons. Both receive
 * this object to reach the fragment and prefs, and both write panel false, so the switch is off
 * whichever button is chosen.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

class PanelYesListener implements DialogInterface.OnClickListener{
    final SettingsFragment settingsFragment;
    final SharedPreferences prefs;

    PanelYesListener(SettingsFragment settingsFragment, SharedPreferences prefs) {
        this.settingsFragment = settingsFragment;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder dialogAdvanced = new AlertDialog.Builder(settingsFragment.getActivity());
        dialogAdvanced.setTitle(R.string.dialog_message_title);
        dialogAdvanced.setMessage(R.string.dialog_message_install);
        // Without setCancelable(false), back or an outside tap would close the dialog with panel
        // still on, since only the buttons write it.
        dialogAdvanced.setCancelable(false);
        dialogAdvanced.setPositiveButton("YES, I WILL HELP",
                new PanelHelpYesListener(this));

        dialogAdvanced.setNegativeButton("DISMISS", new PanelHelpDismissListener(this));
        dialogAdvanced.setIcon(R.drawable.shield2x);
        dialogAdvanced.show();
    }
}
