/*
 * Entry screen: it seeds a default color on first launch, puts an on/off switch in the action bar
 * and shows SettingsFragment. The switch starts or stops MaterialService and FullScreenService
 * together through ServiceToggleListener, using the two intents kept in fields.
 */
package com.welvelia.mstatusbar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;

import com.welvelia.mstatusbar.services.FullScreenService;
import com.welvelia.mstatusbar.services.MaterialService;

public class MainActivity extends AppCompatActivity  {

    Intent materialIntent;

    Intent fullScreenIntent;

    public void setupMasterSwitch(){
        SwitchCompat masterSwitch = new SwitchCompat(this);

        Log.i("YES", "Running:: " + MaterialService.isRunning());
        // The checked state is set before the listener is attached, so reflecting a running
        // service does not fire a start request.
        masterSwitch.setChecked(MaterialService.isRunning());
        masterSwitch.setOnCheckedChangeListener(new ServiceToggleListener(this));

        ActionBar actionBar = getSupportActionBar();

        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);

        // END with CENTER_VERTICAL places the switch at the right of the bar in left-to-right
        // layouts, inset by a dimension resource.
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.master_switch_margin_right);
        actionBar.setCustomView(masterSwitch, lp);
        actionBar.setDisplayShowCustomEnabled(true);
    }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          setContentView(R.layout.activity_main);

          // Built once here and reused by ServiceToggleListener for both start and stop, so each
          // call targets the same two services.
          materialIntent = new Intent(this, MaterialService.class);
          fullScreenIntent = new Intent(this, FullScreenService.class);

          SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // firstBoot defaults to true, so this runs only until the flag is written false; the app's
        // own package gets the teal "#007C95" in "colorPrefs", the store AppListActivity writes.
        if (defaultPrefs.getBoolean("firstBoot",true)){
            // Teal Default Color
            getSharedPreferences("colorPrefs", Context.MODE_PRIVATE).edit().putString(getPackageName(), "#007C95").apply();
            defaultPrefs.edit().putBoolean("firstBoot", false).apply();
        }

        setupMasterSwitch();

          // SettingsFragment is placed in the activity's content frame.
          getFragmentManager().beginTransaction().replace(android.R.id.content,new SettingsFragment()).commit();
      }
  }
