/*
 * Closes PremiumActivity when its back button is pressed, returning to the previous screen.
 */
package com.welvelia.mstatusbar;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PremiumActivity activity;

    CloseClickListener(PremiumActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
