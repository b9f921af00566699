/*
 * Handles YES in the first overlay prompt by opening a second, non-cancelable dialog that offers
 * the ad flow. It passes itself to HelpYesListener and HelpDismissListener so both can reach the
 * fragment and prefs. It writes nothing itself; each button of the second dialog resets
 * overlayType to "3".
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

class OverlayYesListener implements DialogInterface.OnClickListener {
    final SettingsFragment settingsFragment;
    final SharedPreferences prefs;

    OverlayYesListener(SettingsFragment settingsFragment, SharedPreferences prefs) {
        this.settingsFragment = settingsFragment;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder dialogAdvanced = new AlertDialog.Builder(settingsFragment.getActivity());
        dialogAdvanced.setTitle(R.string.dialog_message_title);
        dialogAdvanced.setMessage(R.string.dialog_message_install);
        // Not cancelable, so the dialog can only be left through one of its two buttons, each of
        // which writes the preference.
        dialogAdvanced.setCancelable(false);
        dialogAdvanced.setPositiveButton("YES, I WILL HELP",
                new HelpYesListener(this));

        dialogAdvanced.setNegativeButton("DISMISS", new HelpDismissListener(this));
        dialogAdvanced.setIcon(R.drawable.shield2x);
        dialogAdvanced.show();
    }
}
