// Stand-in for the ad service's banner view: no ad service is served or rebuilt here. It is an
// empty view in the layout; every load fails, so it never shows an ad and never reports a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** There is no ad service to ask, so the listener hears at once that no ad could be had. */
    public void loadAd(AdRequest request) {
        // 3: no ad to show.
        adListener.onAdFailedToLoad(3);
    }
}
