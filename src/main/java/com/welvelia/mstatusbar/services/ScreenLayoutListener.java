/*
 * Global layout callback for FullScreenService's overlay. It refreshes the display metrics and
 * compares the display height with the overlay's height. When they match, no space is held back
 * for system bars, so it posts MaterialService's hide runnable; otherwise it posts the show
 * runnable. It runs on every layout pass, so the same runnable can be posted many times.
 */
package com.welvelia.mstatusbar.services;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

class ScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DisplayMetrics metrics;

	final FullScreenService service;

	ScreenLayoutListener(FullScreenService service, DisplayMetrics metrics) {
		super();
		this.service = service;
		this.metrics = metrics;
	}

	@Override
	public void onGlobalLayout() {
		service.windowManager.getDefaultDisplay().getMetrics(metrics);
		// Example: on a 1920-pixel display, an overlay 1920 pixels tall posts hide, while one 1845
		// pixels tall posts show.
		if (metrics.heightPixels == service.overlayView.getHeight()) {
			MaterialService.handler
					.post(MaterialService.hideStatusBarRunnable);
		} else {
			MaterialService.handler
					.post(MaterialService.showStatusBarRunnable);
		}
	}
}
