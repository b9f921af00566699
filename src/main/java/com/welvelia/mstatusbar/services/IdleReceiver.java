/*
 * Broadcast receiver that keeps a reference to the notification listener service; its onReceive
 * ignores every broadcast it gets.
 */
package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IdleReceiver extends BroadcastReceiver {
	final NLService service;
	
	public IdleReceiver(NLService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
