package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Follow-up after accepting overlay type "1": offers PremiumActivity. Both of its buttons reset
 * overlayType to "3".
 */
class OverlayYesListener implements DialogInterface.OnClickListener {
    final SettingsFragment settingsFragment;
    final SharedPreferences prefs;

    OverlayYesListener(SettingsFragment settingsFragment, SharedPreferences prefs) {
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
                new HelpYesListener(this));

        dialogAdvanced.b("DISMISS", new HelpDismissListener(this));
        dialogAdvanced.c(R.drawable.shield2x);
        dialogAdvanced.c();
    }
}
