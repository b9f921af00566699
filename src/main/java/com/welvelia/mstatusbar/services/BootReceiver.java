/*
 * On any broadcast it receives, without checking the action, starts MaterialService and
 * FullScreenService unless the "autoStart" preference is false. Because the preference defaults to
 * true, both services start before the user has ever set it.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BootReceiver extends BroadcastReceiver {

	SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getBoolean("autoStart", true)) {
			Intent bindIntent = new Intent(context, MaterialService.class);
			context.startService(bindIntent);
			Intent screenIntent = new Intent(context, FullScreenService.class);
			context.startService(screenIntent);
		}
	}
}
