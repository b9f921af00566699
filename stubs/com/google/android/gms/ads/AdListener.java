// Stand-in for the ad service's listener: no ad service is served or rebuilt here. It has the two
// callbacks that the app overrides, and does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Called when a click on an ad opens another app. */
    public void onAdLeftApplication() {
    }
}
