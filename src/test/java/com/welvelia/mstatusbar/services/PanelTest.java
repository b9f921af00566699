/*
 * Drives a Robolectric-built MaterialService, started with the "panel" preference on, and checks
 * the NotificationPanel it exposes. Touches sent to the status bar or the panel add and remove the
 * panel window and set its background shade. Clicks on the panel's tiles change Wi-Fi, Bluetooth,
 * rotation, ringer and screen-timeout settings and dim their icons, or start settings activities
 * as new tasks. Every test starts from start(), which builds a fresh service, and ends with
 * stop(), which destroys it.
 */
package com.welvelia.mstatusbar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelia.mstatusbar.R;
import com.welvelia.mstatusbar.panel.NotificationPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The pull-down panel of a running status bar with the panel option on; the test delivers the
 * touches and clicks and stands in for the system's settings screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MaterialService> controller;
    private MaterialService service;
    private NotificationPanel panel;

    @Before
    public void start() {
        // The ActivityManager shadow reports a single running task whose top activity belongs to
        // another package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // commit() writes the preference at once, so it is already stored when create() runs on
        // the next lines.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("panel", true).commit();
        // Auto-rotation starts on, which the toggle test relies on when it expects 1 and a
        // full-alpha rotate icon before its first click.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        controller = Robolectric.buildService(MaterialService.class).create().startCommand(0, 1);
        service = controller.get();
        panel = service.panel;
        // Runs whatever the service posted to the main looper during create and start, so each
        // test begins from a settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /**
     * Down and event time are both 0 and x is fixed at 10; only the action and the y coordinate
     * vary between calls.
     */
    private static void touch(View view, int action, float rawY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, rawY, 0));
    }

    /**
     * The panel counts as shown exactly while it is among the views added to the service's window
     * manager.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    /**
     * The alpha byte of the background colour carries the dimming, so 0 means no shade and
     * 0x90000000 is a strong one.
     */
    private int shade() {
        return ((ColorDrawable) panel.getBackground()).getColor();
    }

    /**
     * Advancing the main looper by one second lets timed work such as hide or settle animations
     * finish before the asserts.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
    }

    private int alpha(int id) {
        return ((ImageView) panel.findViewById(id)).getDrawable().getAlpha();
    }

    /**
     * Takes the next activity started through the application and checks it was started with
     * FLAG_ACTIVITY_NEW_TASK; if nothing was started, the intent is null and the test fails.
     */
    private String nextActivityAction() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent.getAction();
    }

    @Test
    public void pullingTheBarOpensThePanelAndPushingUpRemovesIt() {
        int screenHeight = service.windowManager.getDefaultDisplay().getHeight();
        // A down touch on the bar by itself is enough to add the panel window.
        touch(service.statusBar, MotionEvent.ACTION_DOWN, 100);
        assertTrue(windows().contains(panel));
        shadowOf(Looper.getMainLooper()).idle();
        touch(service.statusBar, MotionEvent.ACTION_MOVE, screenHeight / 2);
        // A drag to half the screen height gives shade alpha 0x4d.
        assertEquals(0x4d000000, shade());
        View notifications = panel.findViewById(R.id.notification_layout);
        // The gear card's bottom sits 6 px above the finger, while the notification list's bottom
        // sits 3 px below it.
        assertEquals(screenHeight / 2 - panel.gearCard.getHeight() - 6, panel.gearCard.getY(), 0);
        assertEquals(screenHeight / 2 - notifications.getHeight() + 3, notifications.getY(), 0);
        // Releasing high up at y 50 makes the panel close and leave the window manager once the
        // looper settles.
        touch(service.statusBar, MotionEvent.ACTION_UP, 50);
        settle();
        assertEquals(0, shade());
        assertFalse(windows().contains(panel));

        // A drag released lower down, at y 300, instead leaves the panel open with the full 0x90
        // shade.
        touch(service.statusBar, MotionEvent.ACTION_DOWN, 10);
        touch(service.statusBar, MotionEvent.ACTION_MOVE, 200);
        touch(service.statusBar, MotionEvent.ACTION_UP, 300);
        settle();
        assertEquals(0x90000000, shade());
        assertTrue(windows().contains(panel));

        // A drag on the open panel itself lightens the shade (0x2e at 3/10 of the screen height),
        // and releasing at y 100 closes it.
        touch(panel, MotionEvent.ACTION_DOWN, 300);
        touch(panel, MotionEvent.ACTION_MOVE, screenHeight * 3 / 10);
        assertEquals(0x2e000000, shade());
        touch(panel, MotionEvent.ACTION_UP, 100);
        settle();
        assertFalse(windows().contains(panel));
    }

    @Test
    public void settingsIconHidesThePanelAndOpensSettings() {
        touch(service.statusBar, MotionEvent.ACTION_DOWN, 10);
        click(R.id.panel_settings);
        assertEquals(Settings.ACTION_SETTINGS, nextActivityAction());
        settle();
        assertFalse(windows().contains(panel));
    }

    @Test
    public void togglesFlipTheirSettingsAndIcons() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        click(R.id.layout_wifi);
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        // A tile's icon drawable has alpha 255 when its setting is on and 105 when it is off.
        assertEquals(wifiOn ? 105 : 255, alpha(R.id.panel_wifi));

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothOn = bluetooth.isEnabled();
        click(R.id.layout_bluetooth);
        assertEquals(!bluetoothOn, bluetooth.isEnabled());
        assertEquals(bluetoothOn ? 105 : 255, alpha(R.id.panel_bluetooth));

        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(255, alpha(R.id.panel_rotate));
        click(R.id.layout_rotate);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(105, alpha(R.id.panel_rotate));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting from silent, three clicks cycle the ringer through vibrate, normal and back to
        // silent.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        for (int mode : new int[]{AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_SILENT}) {
            click(R.id.layout_ringer);
            assertEquals(mode, audio.getRingerMode());
        }

        // Eight clicks walk through all seven timeouts and wrap round; "MAX" is stored as
        // Integer.MAX_VALUE, and the eighth click returns to 15 seconds.
        String[] labels = {"15S", "30S", "1M", "2M", "10M", "30M", "MAX", "15S"};
        int[] timeouts = {15000, 30000, 60000, 120000, 600000, 1800000, Integer.MAX_VALUE, 15000};
        for (int i = 0; i < labels.length; i++) {
            click(R.id.layout_timeout);
            assertEquals(labels[i], ((TextView) panel.findViewById(R.id.panel_timeout_text)).getText().toString());
            assertEquals(timeouts[i], Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        }
    }

    @Test
    public void shortcutsOpenTheirSettingsScreensAsNewTasks() {
        // Each shortcut click must start exactly one activity, because nextActivityAction consumes
        // one started intent per call.
        click(R.id.layout_airplane);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextActivityAction());
        click(R.id.layout_gps);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextActivityAction());
        click(R.id.layout_mobile_data);
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, nextActivityAction());
    }

    @Test
    public void largeScreensGetFixedWidthCards() {
        // Under the default qualifiers, updateScreenSize leaves the card width as it was.
        int width = panel.gearCard.getLayoutParams().width;
        panel.updateScreenSize();
        assertEquals(width, panel.gearCard.getLayoutParams().width);

        // A screen 800 dp wide in portrait gives both cards a fixed width of 400, and a 1280 dp
        // wide landscape screen gives them 550.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
        panel.updateScreenSize();
        assertEquals(400, panel.gearCard.getLayoutParams().width);
        assertEquals(400, panel.findViewById(R.id.notification_layout).getLayoutParams().width);

        RuntimeEnvironment.setQualifiers("w1280dp-h800dp");
        panel.updateScreenSize();
        assertEquals(550, panel.gearCard.getLayoutParams().width);
        assertEquals(550, panel.findViewById(R.id.notification_layout).getLayoutParams().width);
    }
}
