/*
 * Handles DISMISS in the second panel prompt by turning panel back off, undoing the value that
 * opened the prompt, and closing the dialog.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;

class PanelHelpDismissListener implements DialogInterface.OnClickListener{
    final PanelYesListener dialogListener;

    PanelHelpDismissListener(PanelYesListener d) {
        dialogListener = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogListener.prefs.edit().putBoolean("panel", false).apply();
        dialog.cancel();
    }
}
