/*
 * Steps the screen-off timeout through a fixed series on each click, writing the chosen value in
 * milliseconds to the system setting and showing a short label on the panel. The position lives in
 * a one-element array created by the panel's constructor, so it persists across clicks and starts
 * at 15 seconds.
 */
package com.welvelia.mstatusbar.panel;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

class TimeoutClick implements View.OnClickListener {
    final NotificationPanel panel;
    /**
     * Element 0 is the index of the value the next click applies.
     */
    final int[] timeoutIndex;
    final Context context;

    TimeoutClick(NotificationPanel panel, int[] timeoutIndex, Context context) {
        this.panel = panel;
        this.timeoutIndex = timeoutIndex;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        // Only the default case, reached at index 6, keeps this value and shows MAX.
        int timeoutValue = Integer.MAX_VALUE;
        switch (timeoutIndex[0]) {
            case 0:
                timeoutValue = 15000;
                panel.timeoutText.setText("15S");
                break;
            case 1:
                timeoutValue = 30000;
                panel.timeoutText.setText("30S");
                break;
            case 2:
                timeoutValue = 60000;
                panel.timeoutText.setText("1M");
                break;
            case 3:
                timeoutValue = 120000;
                panel.timeoutText.setText("2M");
                break;
            case 4:
                timeoutValue = 600000;
                panel.timeoutText.setText("10M");
                break;
            case 5:
                timeoutValue = 1800000;
                panel.timeoutText.setText("30M");
                break;
            default:
                panel.timeoutText.setText("MAX");
                break;
        }
        timeoutIndex[0]++;
        // The index goes back to 0 after the MAX case, so clicks cycle through all seven values.
        if (timeoutIndex[0] >= 7) timeoutIndex[0] = 0;
        // Example: the third click finds index 2, writes 60000 and leaves the index at 3.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeoutValue);
    }
}
