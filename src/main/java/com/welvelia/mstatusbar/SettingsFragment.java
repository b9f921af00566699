/*
 * Shows the preference screen and reacts to changes while it is visible. Setting overlayType to
 * "1" or switching panel on without premiumEnabled opens a prompt. That prompt's listener chain
 * either leads to PremiumActivity or writes the option back off. When MaterialService is running,
 * some keys post one of its runnables on its handler, and the others ask the user to toggle the
 * status bar again. The dialog listeners read the cached activity and prefs.
 */
package com.welvelia.mstatusbar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.welvelia.mstatusbar.services.MaterialService;

public class SettingsFragment extends PreferenceFragment  implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    Activity activity;
    SharedPreferences prefs;

    /**
     * False when there is no active network or it is not connected; checked before PremiumActivity
     * is opened.
     */
    final boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Cached here for the listeners; getActivity() returns the host during onCreate.
        activity = this.getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The dialog listeners write "3" back to this key, which calls this method again; that
        // value skips the prompt because only "1" opens it.
        if (key.equals("overlayType")) {
            if (!sharedPreferences.getBoolean("premiumEnabled",false)) {
                // A missing overlayType reads as "3", so no prompt is shown.
                if (sharedPreferences.getString("overlayType","3").equals("1")) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(R.string.dialog_lollipop);
                    dialog.setMessage(R.string.dialog_message_video);
                    // Not cancelable, so the prompt must be answered through YES or NO.
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("YES", new OverlayYesListener(this,sharedPreferences));
                    dialog.setNegativeButton("NO", new OverlayNoListener(this,sharedPreferences));
                    dialog.show();
                }
            }
        }
        if (key.equals("panel")) {
            if (!sharedPreferences.getBoolean("premiumEnabled",false)) {
                // Fires only when panel is switched on; when the listeners switch it off again,
                // this method runs again and skips the prompt.
                if (sharedPreferences.getBoolean("panel",false)) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(R.string.dialog_panel);
                    dialog.setMessage(R.string.dialog_message_video);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("YES", new PanelYesListener(this,sharedPreferences));
                    dialog.setNegativeButton("NO", new PanelNoListener(this,sharedPreferences));
                    dialog.show();
                }
            }
        }
        // Only a running service is notified; otherwise the new values are not pushed anywhere
        // from here.
        if (MaterialService.isRunning()) {
            if (key.equals("showBatteryPercent")) {
                MaterialService.handler.post(MaterialService.batteryPercentRunnable);
            }
            if (key.equals("use12Hour")) {
                MaterialService.handler.post(MaterialService.clockFormatRunnable);
            }
            if (key.equals("panel_tint")) {
                MaterialService.handler.post(MaterialService.colorRunnable);
            }
            // These two changes are not posted to the service; the user must restart it with the
            // switch.
            if (key.equals("panel") || key.equals("overlayType")){
                Toast.makeText(activity, "Please toggle the Status Bar again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
