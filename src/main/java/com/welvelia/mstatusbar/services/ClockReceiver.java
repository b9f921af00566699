/*
 * Minute-tick receiver registered by MaterialService. It rewrites the clock on both the status bar
 * and the panel from the static clockFormat, so a format changed through setClockFormat shows on
 * both at the next tick.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClockReceiver extends BroadcastReceiver {

	final MaterialService service;

	ClockReceiver(MaterialService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.statusBar.setClockTime(MaterialService.clockFormat);
		service.panel.setClockTime(MaterialService.clockFormat);
	}
}
