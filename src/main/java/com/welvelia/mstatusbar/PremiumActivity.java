/*
 * Screen where the user unlocks premium settings by interacting with a banner ad ten times. It
 * loads the ad and exposes its views, counter, prefs, handler and reload runnable to
 * AdStatusListener. That listener updates them after each visit and writes the unlock flags at
 * ten.
 */
package com.welvelia.mstatusbar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PremiumActivity extends AppCompatActivity {

    AdView adView;
    TextView stepsTextView;
    TextView doneTextView;
    Button backButton;
    /**
     * Reset to 0 in each onCreate and not saved, so the count restarts whenever the activity is
     * recreated.
     */
    int watchCount;
    SharedPreferences prefs;
    Handler handler;
    Runnable refreshRunnable;

    /**
     * Also called through PremiumRefreshRunnable to request a new ad after each visit.
     */
    final void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Created when the activity is constructed; it only keeps the reference until callbacks
     * arrive.
     */
    private AdListener adListener = new AdStatusListener(this);

    @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_premium);
        Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
        watchCount = 0;
        // Created on the main thread in onCreate, so posted runnables run there too.
        handler = new Handler();
        refreshRunnable = new PremiumRefreshRunnable(this);
        adView = (AdView) findViewById(R.id.adView);
        stepsTextView = (TextView) findViewById(R.id.steps_TextView);
        doneTextView = (TextView) findViewById(R.id.done_TextView);
        backButton = (Button) findViewById(R.id.back_Button);
        backButton.setOnClickListener(new CloseClickListener(this));

        //Load the Ad
        adView.setAdListener(adListener);
        loadAd();
        // Read by AdStatusListener when the count reaches ten.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

    }
}
