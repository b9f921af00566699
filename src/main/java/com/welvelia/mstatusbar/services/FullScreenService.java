/*
 * Adds an invisible overlay window, zero pixels wide and as tall as the window area allows, so its
 * height follows whatever space the system leaves free. On each layout pass ScreenLayoutListener
 * compares that height with the display height and posts MaterialService's show or hide runnable
 * for the status bar. onDestroy removes the overlay.
 */
package com.welvelia.mstatusbar.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FullScreenService extends Service {

	WindowManager windowManager;
	View overlayView;
	Intent serviceIntent;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		serviceIntent = new Intent(this, MaterialService.class);
		windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
		overlayView = new View(this);
		// A single metrics object is handed to the listener, which refills it on every layout
		// pass.
		final DisplayMetrics metrics = new DisplayMetrics();
		overlayView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ScreenLayoutListener(this, metrics));
		WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		overlayParams.gravity = Gravity.TOP;
		// Zero width means the view covers no screen area, while a height of MATCH_PARENT lets its
		// measured height track the space the system leaves for windows.
		overlayParams.width = 0;
		overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		windowManager.addView(overlayView, overlayParams);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// overlayView is set in onCreate, so this check only matters if onCreate did not finish.
		if (overlayView != null) {
			windowManager.removeView(overlayView);
		}
	}
}
