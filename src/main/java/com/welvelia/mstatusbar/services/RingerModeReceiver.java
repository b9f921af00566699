/*
 * Mirrors the phone's ringer mode on screen: normal mode hides the status bar ringer icon and
 * shows "sound" on the panel, while silent and vibrate show their own status bar icons and put
 * "mute" or "vibrate" on the panel.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class RingerModeReceiver extends BroadcastReceiver {
    final MaterialService service;
    final AudioManager audioManager;
    
    RingerModeReceiver(MaterialService service, AudioManager audioManager) {
        this.service = service;
        this.audioManager = audioManager;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The mode is queried again in each branch, and a mode other than these three leaves both
        // views unchanged.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            service.statusBar.hideRingerIcon();
            service.panel.setRingerIcon("sound");
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            service.statusBar.showSilentIcon();
            service.panel.setRingerIcon("mute");
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            service.statusBar.showVibrateIcon();
            service.panel.setRingerIcon("vibrate");
        }
    }
    
}
