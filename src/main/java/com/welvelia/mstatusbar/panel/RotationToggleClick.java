/*
 * Delegates clicks to panel.toggleAutoRotate, passing the context captured at construction; that
 * method flips the accelerometer rotation setting and refreshes the rotation icon.
 */
package com.welvelia.mstatusbar.panel;

import android.content.Context;
import android.view.View;

class RotationToggleClick implements View.OnClickListener {
    final NotificationPanel panel;
    final Context context;

    RotationToggleClick(NotificationPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        panel.toggleAutoRotate(context);
    }
}
