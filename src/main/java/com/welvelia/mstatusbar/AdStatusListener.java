/*
 * Listens to the banner ad on PremiumActivity and drives its unlock counter by writing straight
 * into that activity's fields. Each time the ad sends the user out of the app, it schedules a
 * reload and counts the visit. At the tenth visit it enables the premium settings.
 */
package com.welvelia.mstatusbar;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.welvelia.mstatusbar.services.MaterialService;

class AdStatusListener extends AdListener{
    final PremiumActivity activity;

    AdStatusListener(PremiumActivity a) {
        activity = a;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(activity, "There was a problem with the network. Please try again in a few minutes.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLeftApplication() {
        // Reloads 200 ms later so that a fresh ad is ready when the user comes back.
        activity.handler.postDelayed(activity.refreshRunnable,200);
        activity.watchCount += 1;
        activity.stepsTextView.setTextSize(42f);
        activity.stepsTextView.setText(activity.watchCount + "/10");
        // This is an exact comparison, so the unlock block runs once, when the count reaches 10;
        // watchCount goes back to 0 only when PremiumActivity is recreated.
        if (activity.watchCount == 10) {
            activity.stepsTextView.setTextColor(activity.getResources().getColor(R.color.theme_accent));
            activity.doneTextView.setVisibility(View.VISIBLE);
            activity.backButton.setVisibility(View.VISIBLE);
            // One edit sets premiumEnabled, switches panel on and sets overlayType to "1"; with
            // premiumEnabled true, SettingsFragment no longer opens its prompts for those two
            // keys.
            activity.prefs.edit().putBoolean("premiumEnabled", true).putBoolean("panel", true).putString("overlayType", "1").apply();
            // A running service is sent its start intent again; a stopped service is not started
            // here.
            if (MaterialService.isRunning()) {
                activity.startService(new Intent(activity, MaterialService.class));
            }
        }
    }

}
