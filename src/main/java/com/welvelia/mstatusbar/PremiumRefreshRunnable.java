/*
 * Requests a fresh ad on PremiumActivity when the handler runs it, 200 ms after each ad visit.
 */
package com.welvelia.mstatusbar;

class PremiumRefreshRunnable implements Runnable{
    final PremiumActivity activity;

    PremiumRefreshRunnable(PremiumActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.loadAd();
    }
}
