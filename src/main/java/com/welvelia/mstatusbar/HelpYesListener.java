/*
 * Handles the accepting button of the second overlay prompt. With a network it resets overlayType
 * to "3" and opens PremiumActivity. Without one it shows a toast and also resets overlayType, so
 * both branches leave the option off "1".
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class HelpYesListener implements DialogInterface.OnClickListener {
    final OverlayYesListener dialogListener;

    HelpYesListener(OverlayYesListener d) {
        dialogListener = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialogListener.settingsFragment.isNetworkConnected()) {
            dialogListener.prefs.edit().putString("overlayType", "3").apply();
            dialogListener.settingsFragment.startActivity(new Intent(dialogListener.settingsFragment.activity, PremiumActivity.class));
        } else {
            Toast.makeText(dialogListener.settingsFragment.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
            dialogListener.prefs.edit().putString("overlayType", "3").apply();
        }
    }
}
