/*
 * Ends the app's own process at once when the stop button is pressed, skipping the normal
 * lifecycle callbacks.
 */
package com.welvelia.mstatusbar;

import android.os.Process;
import android.view.View;

class KillProcessListener implements View.OnClickListener {
    final AboutActivity activity;

    KillProcessListener(AboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Process.killProcess(Process.myPid());
    }
}
