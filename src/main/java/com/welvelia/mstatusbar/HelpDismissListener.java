/*
 * Handles DISMISS in the second overlay prompt by setting overlayType back to "3", which moves it
 * off "1", the value that opens the prompt, and then closes the dialog.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;

class HelpDismissListener implements DialogInterface.OnClickListener{
    final OverlayYesListener dialogListener;

    HelpDismissListener(OverlayYesListener d) {
        dialogListener = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogListener.prefs.edit().putString("overlayType", "3").apply();
        dialog.cancel();
    }
}
