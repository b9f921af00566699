/*
 * Refreshes the service background once a second by reposting itself on the shared handler after
 * each update, so it keeps repeating.
 */
package com.welvelia.mstatusbar.services;

class AppColorTicker implements Runnable {
	final MaterialService service;
	
	AppColorTicker(MaterialService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		service.updateBackground();
		MaterialService.handler.postDelayed(this, 1000);
	}
}
