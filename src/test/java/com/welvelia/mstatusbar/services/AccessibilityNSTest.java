/*
 * Checks AccessibilityNS as a Robolectric service. On connect it must ask for notification state
 * events, and such an event from another installed app must turn the notification's icon into the
 * static notificationIcon at 19 by 19 pixels. Events from this app itself, or events carrying data
 * that is not a Notification, must leave that static unchanged. Because notificationIcon is
 * static, its value carries from one event to the next.
 */
package com.welvelia.mstatusbar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityNSTest {

    /**
     * Builds a notification state event from the given package with any parcelable as its data.
     */
    private static AccessibilityEvent event(String packageName, Parcelable data) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setParcelableData(data);
        return event;
    }

    @Test
    public void keepsOtherAppsNotificationIconAt19PixelsAndAsksForNotificationEvents() {
        AccessibilityNS service = Robolectric.buildService(AccessibilityNS.class).create().get();
        service.onServiceConnected();
        // The service info is read from the private mInfo field after onServiceConnected.
        AccessibilityServiceInfo info = ReflectionHelpers.getField(service, "mInfo");
        assertEquals(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, info.eventTypes);

        PackageInfo otherApp = new PackageInfo();
        otherApp.packageName = "com.other.app";
        otherApp.applicationInfo = new ApplicationInfo();
        otherApp.applicationInfo.packageName = "com.other.app";
        // Installs com.other.app so that the package manager knows the package.
        shadowOf(service.getPackageManager()).installPackage(otherApp);
        Notification notification = new Notification();
        notification.icon = android.R.drawable.star_big_on;
        service.onAccessibilityEvent(event("com.other.app", notification));
        Drawable icon = AccessibilityNS.notificationIcon;
        // The icon is scaled to 19 pixels in both directions, whatever size the source drawable
        // has.
        assertEquals(19, ((BitmapDrawable) icon).getBitmap().getWidth());
        assertEquals(19, ((BitmapDrawable) icon).getBitmap().getHeight());

        service.onAccessibilityEvent(event(service.getPackageName(), notification));
        service.onAccessibilityEvent(event("com.other.app", new Bundle()));
        // Still the same object, so both the own-package event and the Bundle payload were
        // ignored.
        assertSame(icon, AccessibilityNS.notificationIcon);
    }
}
