/*
 * Advances the device ringer mode one step per click, reading and setting it on the panel's
 * AudioManager.
 */
package com.welvelia.mstatusbar.panel;

import android.media.AudioManager;
import android.view.View;

class RingerToggleClick implements View.OnClickListener {
    final NotificationPanel panel;

    RingerToggleClick(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        // Cycles silent -> vibrate -> normal -> silent
        switch (panel.audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                panel.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                panel.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;
            // A mode outside these three leaves the ringer unchanged.
            case AudioManager.RINGER_MODE_NORMAL:
                panel.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
        }
    }
}
