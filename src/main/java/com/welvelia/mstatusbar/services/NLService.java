/*
 * Notification listener that forwards each post and removal as a broadcast carrying the id as a
 * string. Posts from other packages also record the id and refresh the cached icon before the
 * broadcast is sent, while posts from this package are only broadcast. It registers an
 * IdleReceiver for the same action it sends, so its own broadcasts reach it as well. Ids are
 * converted from ints, so notifications from different packages with the same id share one list
 * entry.
 */
package com.welvelia.mstatusbar.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

/**
 * Records posted ids in MaterialService's static list and caches the latest icon scaled to 18x18.
 * Each post and removal is rebroadcast on the com.welvelia.mstatusbar.NLService action.
 */
public class NLService extends NotificationListenerService {
	String logTag = "YES";
	/**
	 * Static and overwritten by each post from another package; removals leave it unchanged.
	 */
	public static Drawable notificationIcon;
	private IdleReceiver commandReceiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Registered here and unregistered in onDestroy, so the two calls stay paired over the
		// service's life.
		commandReceiver = new IdleReceiver(this);
		registerReceiver(commandReceiver, new IntentFilter("com.welvelia.mstatusbar.NLService"));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(commandReceiver);
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		String packageName = sbn.getPackageName();
		String id = String.valueOf(sbn.getId());
		Log.i(logTag, "POSTED");
		Log.i(logTag, "ID :" + id + "\t" + packageName);
		// Posts from this app skip id recording and icon loading, but the broadcast below is still
		// sent.
		if (!packageName.equals(getPackageName())) {
			// An update to a notification reuses its id, so the check keeps it from being listed
			// twice.
			if (!MaterialService.postedNotificationIds.contains(id)) {
				MaterialService.postedNotificationIds.add(id);
			}
			try {
				Context otherContext = createPackageContext(packageName,
						Context.CONTEXT_IGNORE_SECURITY);
				// The icon field is a resource id in the posting package, so it must be resolved
				// through that package's own resources.
				Drawable otherDrawable = otherContext
						.getResources()
						.getDrawable(sbn.getNotification().icon);
				// The cast fails for drawables that are not bitmaps; the catch then sets the icon
				// to null.
				Bitmap mainIcon = ((BitmapDrawable) otherDrawable).getBitmap();
				Bitmap smallicon = Bitmap.createScaledBitmap(mainIcon, 18, 18,
						true);
				// Assigned before the broadcast is sent, so a receiver reading this field sees
				// this post's icon. If loading failed, the catch clears it.
				notificationIcon = new BitmapDrawable(getResources(), smallicon);
			} catch (Exception e) {
				notificationIcon = null;
				Log.i(logTag, "Exception, icon not found");
			}
		}
		sendBroadcast(new Intent("com.welvelia.mstatusbar.NLService")
				.putExtra("notification_idPosted", id));
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		String packageName = sbn.getPackageName();
		String id = String.valueOf(sbn.getId());
		Log.i(logTag, "REMOVED");
		Log.i(logTag, "ID :" + id + "\t" + packageName);
		sendBroadcast(new Intent("com.welvelia.mstatusbar.NLService")
				.putExtra("notification_idRemoved", id));
		// No duplicate check here, so each removal of the same id appends another entry.
		MaterialService.removedNotificationIds.add(id);
	}
}
