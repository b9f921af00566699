/*
 * Accessibility service that watches notification state change events and, for notifications
 * posted by other packages, loads the notification's icon through that package's context. It
 * scales the icon to 19x19 pixels and keeps it in a static field that other code can read.
 * onServiceConnected sets the event filter in code when the service connects.
 */
package com.welvelia.mstatusbar.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityNS extends AccessibilityService {

	/**
	 * Static and overwritten by each event that loads successfully; a failed load leaves the
	 * previous icon in place.
	 */
	public static Drawable notificationIcon;

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		int eventType = event.getEventType();
		if (eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
			Parcelable parcelable = event.getParcelableData();
			if (parcelable instanceof Notification) {
				Notification notification = (Notification) parcelable;
				String packageName = event.getPackageName().toString();
				// Events raised by this app's own notifications are skipped.
				if (!packageName.equals("com.welvelia.mstatusbar")) {
					try {
						Context otherContext = createPackageContext(
								packageName, Context.CONTEXT_IGNORE_SECURITY);
						Drawable otherDrawable = otherContext.getResources()
								.getDrawable(notification.icon);
						// The cast fails for drawables that are not bitmaps, and the resource
						// lookup can fail too; either exception lands in the catch, which only
						// logs.
						Bitmap smallIcon = Bitmap.createScaledBitmap(
								((BitmapDrawable) otherDrawable).getBitmap(),
								19, 19, true);
						notificationIcon = new BitmapDrawable(getResources(),
								smallIcon);
					} catch (Exception e) {
						Log.i("YES", "Package name not found.");
					}

				}
			}
		}
	}

	@Override
	public void onInterrupt() {
	}

	@Override
	protected void onServiceConnected() {
		AccessibilityServiceInfo serviceInfo = new AccessibilityServiceInfo();
		serviceInfo.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
		serviceInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN;
		// notificationTimeout is in milliseconds, so events of this type reach the service at most
		// once every 100 ms.
		serviceInfo.notificationTimeout = 100;
		setServiceInfo(serviceInfo);
	}
}
