/*
 * Reads the system's formatted next-alarm setting through the service's content resolver and shows
 * the status bar alarm icon when an alarm is set, otherwise hides it.
 */
package com.welvelia.mstatusbar.services;

import android.provider.Settings;

class AlarmStateUpdater implements Runnable {
    final AlarmReceiver receiver;
    
    AlarmStateUpdater(AlarmReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        String nextAlarm = Settings.System.getString(receiver.service.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
        // A null and an empty string both count as no alarm.
        if (nextAlarm != null && !nextAlarm.isEmpty()) {
            receiver.service.statusBar.showAlarmIcon();
        } else {
            receiver.service.statusBar.hideAlarmIcon();
        }
    }
}
