package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Panel counterpart of OverlayYesListener. Both of its buttons turn the panel switch back off.
 */
class PanelYesListener implements DialogInterface.OnClickListener{
    final SettingsFragment settingsFragment;
    final SharedPreferences prefs;

    PanelYesListener(SettingsFragment settingsFragment, SharedPreferences prefs) {
        this.settingsFragment = settingsFragment;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        android.support.v7.a.p dialogAdvanced = new android.support.v7.a.p(settingsFragment.getActivity());
        dialogAdvanced.a(R.string.dialog_message_title);
        dialogAdvanced.b(R.string.dialog_message_install);
        dialogAdvanced.a(false);
        dialogAdvanced.a("YES, I WILL HELP",
                new PanelHelpYesListener(this));

        dialogAdvanced.b("DISMISS", new PanelHelpDismissListener(this));
        dialogAdvanced.c(R.drawable.shield2x);
        dialogAdvanced.c();
    }
}
