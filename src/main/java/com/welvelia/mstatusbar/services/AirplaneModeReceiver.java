/*
 * Airplane mode receiver that MaterialService registers with itself as the argument. It reads the
 * service's telephony manager, signal listener, status bar and panel directly, so these must be
 * set before any broadcast arrives.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;

class AirplaneModeReceiver extends BroadcastReceiver {

	final MaterialService service;

	AirplaneModeReceiver(MaterialService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A true "state" extra means airplane mode is on; a missing extra defaults to false and is
		// handled as off. While it is on, signal strength updates stop and the status bar shows
		// the airplane icon in the signal slot.
		if (intent.getBooleanExtra("state", false)) {
			service.telephonyManager.listen(service.signalListener,
					PhoneStateListener.LISTEN_NONE);
			service.statusBar.showAirplaneSignal();
			service.panel.setAirplaneIcon(true);
		} else {
			service.telephonyManager.listen(service.signalListener,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			service.panel.setAirplaneIcon(false);
		}
	}
}
