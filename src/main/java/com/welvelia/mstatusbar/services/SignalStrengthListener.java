/*
 * Turns signal-strength callbacks into a dBm value kept in a static field, then posts the
 * service's signal runnable on the shared handler; getSignalIcon maps that value to one of five
 * bar icons.
 */
package com.welvelia.mstatusbar.services;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.welvelia.mstatusbar.R;

public class SignalStrengthListener extends PhoneStateListener {
    
    // This declares the icon for each level of Mobile signal strength
    public static int getSignalIcon() {
        // Bands: -89 to -1 gives four bars, -97 to -90 three, -103 to -98 two, -113 to -104 one;
        // zero, positive values and anything below -113 give zero bars.
        if (signalStrength >= -89 && signalStrength < 0) {
            return R.drawable.ic_signal_cellular_4_bar_white_18dp;
        } else if (signalStrength >= -97 && signalStrength < -89) {
            return R.drawable.ic_signal_cellular_3_bar_white_18dp;
        } else if (signalStrength >= -103 && signalStrength < -97) {
            return R.drawable.ic_signal_cellular_2_bar_white_18dp;
        } else if (signalStrength >= -113 && signalStrength < -103) {
            return R.drawable.ic_signal_cellular_1_bar_white_18dp;
        } else {
            return R.drawable.ic_signal_cellular_0_bar_white_18dp;
        }
    }
    
    public static int signalStrength;
    
    @Override
    public void onSignalStrengthsChanged(SignalStrength signal) {
        super.onSignalStrengthsChanged(signal);
        if (signal.isGsm()) {
            if (signal.getGsmSignalStrength() != 99) {
                // The GSM reading maps linearly to dBm, so 15 gives 15 * 2 - 113 = -83, which is
                // four bars.
                signalStrength = signal.getGsmSignalStrength() * 2 - 113;
            } else {
                // The value 99 means unknown; it is stored unchanged, and being positive it falls
                // into zero bars.
                signalStrength = signal.getGsmSignalStrength();
            }
        } else {
            signalStrength = signal.getCdmaDbm();
        }
        MaterialService.handler.post(MaterialService.signalRunnable);
    }
    
}
