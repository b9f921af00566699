/*
 * Starts MaterialService through a Robolectric ServiceController and plays the system's side with
 * broadcasts and shadows, then reads the resulting status bar and panel views. Before each test
 * another app is put on top of the task list, which the colour lookups read. After each test the
 * controller destroys any service that was started. Helpers start the service and drain the main
 * looper, send a broadcast and drain again, and read a view's source resource id, drawable alpha
 * or text. Some tests open MainActivity first or change preferences while the service runs and
 * check that the bar follows.
 */
package com.welvelia.mstatusbar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelia.mstatusbar.MainActivity;
import com.welvelia.mstatusbar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

/**
 * The status bar service, started as the master switch starts it; the test plays the host only
 * (system broadcasts, the task list, the telephony and Wi-Fi state).
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Maps a package name to a "#RRGGBB" string; the bar is tinted from the entry of the app on
     * top.
     */
    private final SharedPreferences colorPrefs = app.getSharedPreferences("colorPrefs", Context.MODE_PRIVATE);
    /**
     * Stays null until start() runs, so stop() only destroys a service that was built.
     */
    private ServiceController<MaterialService> controller;
    private MaterialService service;

    @Before
    public void foregroundApp() {
        // Every test begins with com.other.app on top, so colour lookups see a foreign app unless
        // a test changes the task list.
        showTask("com.other.app");
    }

    @After
    public void stop() {
        if (controller != null) controller.destroy();
    }

    private void showTask(String packageName) {
        // A one-task list makes packageName the top activity; the class name is the package plus
        // ".Main".
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private void start() {
        // Runs create and then onStartCommand with flags 0 and start id 1; the idle afterwards
        // lets work posted during start run.
        controller = Robolectric.buildService(MaterialService.class).create().startCommand(0, 1);
        service = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(Intent intent) {
        // The broadcast is delivered through the main looper, so idle is needed before views are
        // read.
        app.sendBroadcast(intent);
        idle();
    }

    private View bar(int id) {
        return service.statusBar.findViewById(id);
    }

    private View panel(int id) {
        return service.panel.findViewById(id);
    }

    private static int icon(View imageView) {
        // Icons are compared by the resource id their drawable was created from.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    private static int alpha(View imageView) {
        // In the tests below, a panel tile reads 255 when its feature is on and 105 when it is
        // off.
        return ((ImageView) imageView).getDrawable().getAlpha();
    }

    private static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    @Test
    public void runningServiceBuildsBarRegistersReceiversAndPostsNotification() {
        start();
        // With the service running, a newly opened MainActivity shows its master switch checked.
        assertTrue(MaterialService.isRunning());
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((CompoundButton) reopened.getSupportActionBar().getCustomView()).isChecked());
        // The bar window's height must equal the platform status_bar_height dimension, the same
        // value DimensionHelper reads.
        int statusBarHeight = app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBarHeight > 0);
        assertEquals(statusBarHeight, service.statusBarParams.height);
        // A registered receiver must match each action, including the app's own NLService action.
        for (String action : new String[]{Intent.ACTION_TIME_TICK, Intent.ACTION_DATE_CHANGED,
                Intent.ACTION_BATTERY_CHANGED, WifiManager.RSSI_CHANGED_ACTION,
                BluetoothAdapter.ACTION_STATE_CHANGED, AudioManager.RINGER_MODE_CHANGED_ACTION,
                "android.intent.action.ALARM_CHANGED", Intent.ACTION_HEADSET_PLUG,
                Intent.ACTION_AIRPLANE_MODE_CHANGED, "com.welvelia.mstatusbar.NLService"}) {
            assertTrue(action, shadowOf(app).hasReceiverForIntent(new Intent(action)));
        }
        // The service runs in the foreground with the app's notification title and text.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.notification_text),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The clock's typeface is checked through its shadow's font description, which holds the
        // asset path it was loaded from.
        ShadowLegacyTypeface font = Shadow.extract(((TextView) bar(R.id.status_clock)).getTypeface());
        assertEquals("fonts/Roboto_Regular.ttf", font.getFontDescription().getFamilyName());
    }

    @Test
    public void clockAndDateFollowTicksAndTheClockSetting() {
        // The settings screen stays open while use12Hour is toggled below and is finished at the
        // end.
        MainActivity settings = Robolectric.buildActivity(MainActivity.class).setup().get();
        start();
        // The date pattern is a word, a comma, a word and a number.
        assertTrue(text(panel(R.id.panel_date)).matches("\\w+, \\w+ \\d+"));
        ((TextView) panel(R.id.panel_date)).setText("");
        send(new Intent(Intent.ACTION_DATE_CHANGED));
        assertTrue(text(panel(R.id.panel_date)).matches("\\w+, \\w+ \\d+"));

        send(new Intent(Intent.ACTION_TIME_TICK));
        // The 24-hour form is a two-digit hour and minute on both clocks.
        assertTrue(text(bar(R.id.status_clock)).matches("\\d\\d:\\d\\d"));
        assertTrue(text(panel(R.id.panel_clock)).matches("\\d\\d:\\d\\d"));

        // The bar clock is checked after an idle alone, while the panel clock is checked only
        // after the next tick.
        prefs.edit().putBoolean("use12Hour", true).commit();
        idle();
        // The 12-hour form allows a one-digit hour and adds AM or PM.
        assertTrue(text(bar(R.id.status_clock)).matches("\\d\\d?:\\d\\d [AP]M"));
        send(new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(text(panel(R.id.panel_clock)).matches("\\d\\d?:\\d\\d [AP]M"));

        prefs.edit().putBoolean("use12Hour", false).commit();
        idle();
        assertTrue(text(bar(R.id.status_clock)).matches("\\d\\d:\\d\\d"));
        settings.finish();
    }

    @Test
    public void batteryIconFollowsBandsAndPercentFollowsTheSetting() {
        Robolectric.buildActivity(MainActivity.class).setup();
        prefs.edit().putBoolean("showBatteryPercent", true).commit();
        start();
        // Level 45 shows the 30 icon and the text "45%".
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45));
        assertEquals(R.drawable.ic_battery_30_white_18dp, icon(bar(R.id.status_battery)));
        assertEquals("45%", text(bar(R.id.status_battery_level)));
        assertEquals(View.VISIBLE, bar(R.id.status_battery_level).getVisibility());

        // Turning the setting off hides the percent text without any new battery broadcast.
        prefs.edit().putBoolean("showBatteryPercent", false).commit();
        idle();
        assertEquals(View.GONE, bar(R.id.status_battery_level).getVisibility());

        // Each pair is a level and its icon. The edges are 5 alert, 20, 50, 79 to the 60 icon, 80,
        // 99 to the 90 icon and 100 full; together with 45 to the 30 icon above, they pin where
        // the bands split.
        int[][] bands = {{5, R.drawable.ic_battery_alert_white_18dp}, {20, R.drawable.ic_battery_20_white_18dp},
                {50, R.drawable.ic_battery_50_white_18dp}, {79, R.drawable.ic_battery_60_white_18dp},
                {80, R.drawable.ic_battery_80_white_18dp}, {99, R.drawable.ic_battery_90_white_18dp},
                {100, R.drawable.ic_battery_full_white_18dp}};
        for (int[] band : bands) {
            send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", band[0]));
            assertEquals("level " + band[0], band[1], icon(bar(R.id.status_battery)));
        }
    }

    /**
     * A SignalStrength that reports GSM with the given ASU value; every other getter keeps its
     * default.
     */
    private static SignalStrength gsm(int asu) {
        return new SignalStrength() {
            @Override
            public boolean isGsm() {
                return true;
            }

            @Override
            public int getGsmSignalStrength() {
                return asu;
            }
        };
    }

    @Test
    public void signalIconFollowsGsmBandsAndAirplaneModeStopsIt() {
        start();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // ASU 12, 8, 5 and 0 give four down to one bar, and 99, outside the 0 to 31 range, gives
        // zero bars.
        int[][] bands = {{12, R.drawable.ic_signal_cellular_4_bar_white_18dp}, {8, R.drawable.ic_signal_cellular_3_bar_white_18dp},
                {5, R.drawable.ic_signal_cellular_2_bar_white_18dp}, {0, R.drawable.ic_signal_cellular_1_bar_white_18dp},
                {99, R.drawable.ic_signal_cellular_0_bar_white_18dp}};
        for (int[] band : bands) {
            // Setting the strength on the shadow notifies registered listeners, and the idle lets
            // the service apply it.
            shadowOf(telephony).setSignalStrength(gsm(band[0]));
            idle();
            assertEquals("asu " + band[0], band[1], icon(bar(R.id.status_bar_signal)));
        }

        // Airplane mode on replaces the signal icon with the airplane icon and lights the panel
        // tile.
        send(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
        assertEquals(R.drawable.ic_airplane_white_18dp, icon(bar(R.id.status_bar_signal)));
        assertEquals(255, alpha(panel(R.id.panel_airplane)));
        // While airplane mode is on, a strong signal must not bring the bars back.
        shadowOf(telephony).setSignalStrength(gsm(12));
        idle();
        assertEquals(R.drawable.ic_airplane_white_18dp, icon(bar(R.id.status_bar_signal)));

        send(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", false));
        assertEquals(105, alpha(panel(R.id.panel_airplane)));
        // After airplane mode is off, the next strength update restores the four-bar icon.
        shadowOf(telephony).setSignalStrength(gsm(12));
        idle();
        assertEquals(R.drawable.ic_signal_cellular_4_bar_white_18dp, icon(bar(R.id.status_bar_signal)));
    }

    @Test
    public void wifiIconShowsTheConnectedLevelAndHidesWhileDisabling() {
        start();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Connection info and scan result share the same BSSID and a -60 RSSI, with the signal
        // level shadow at 0.99; together they must give the three-bar icon.
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setBSSID("00:11:22:33:44:55");
        shadowOf(connection).setRssi(-60);
        ScanResult result = new ScanResult();
        result.BSSID = "00:11:22:33:44:55";
        result.level = -60;
        shadowOf(wifi).setConnectionInfo(connection);
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED);
        ShadowWifiManager.setSignalLevelInPercent(0.99f);

        send(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        assertEquals(View.VISIBLE, bar(R.id.status_wifi).getVisibility());
        assertEquals(R.drawable.ic_signal_wifi_3_bar_white_18dp, icon(bar(R.id.status_wifi)));
        assertEquals(255, alpha(panel(R.id.panel_wifi)));

        // The DISABLING state hides the bar icon and dims the panel tile, though the connection
        // info is unchanged.
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_DISABLING);
        send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(View.GONE, bar(R.id.status_wifi).getVisibility());
        assertEquals(105, alpha(panel(R.id.panel_wifi)));
    }

    @Test
    public void bluetoothHeadsetAndAlarmIconsFollowTheirBroadcasts() {
        start();
        // Bluetooth ON shows the bar icon and lights the panel tile; OFF hides it and dims the
        // tile.
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertEquals(View.VISIBLE, bar(R.id.status_bluetooth).getVisibility());
        assertEquals(255, alpha(panel(R.id.panel_bluetooth)));
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertEquals(View.GONE, bar(R.id.status_bluetooth).getVisibility());
        assertEquals(105, alpha(panel(R.id.panel_bluetooth)));

        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertEquals(View.VISIBLE, bar(R.id.status_headset).getVisibility());
        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertEquals(View.GONE, bar(R.id.status_headset).getVisibility());

        // A non-empty next alarm string shows the alarm icon only after a delay: it is still
        // hidden right after the broadcast and visible 100 ms later.
        Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Thu 07:00");
        send(new Intent("android.intent.action.ALARM_CHANGED"));
        assertEquals(View.GONE, bar(R.id.status_alarm).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, bar(R.id.status_alarm).getVisibility());
        // An empty string hides the icon after the same delay.
        Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "");
        send(new Intent("android.intent.action.ALARM_CHANGED"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, bar(R.id.status_alarm).getVisibility());
    }

    @Test
    public void ringerModeSetsTheIconAndThePanelText() {
        start();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Each ringer mode is set on the audio service before its broadcast. Silent and vibrate
        // show their own icons; normal hides the icon. The panel text follows with Mute, Vibrate
        // and Sound.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        send(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        assertEquals(R.drawable.ic_volume_off_white_18dp, icon(bar(R.id.status_ringer)));
        assertEquals("Mute", text(panel(R.id.panel_ringer_text)));
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        send(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        assertEquals(R.drawable.ic_vibrate_white_18dp, icon(bar(R.id.status_ringer)));
        assertEquals("Vibrate", text(panel(R.id.panel_ringer_text)));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        send(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        assertEquals(View.GONE, bar(R.id.status_ringer).getVisibility());
        assertEquals("Sound", text(panel(R.id.panel_ringer_text)));
    }

    /**
     * A posted notification for the given package and id, with a resource icon and this process's
     * user.
     */
    private static StatusBarNotification notification(String packageName, int id) {
        Notification notification = new Notification();
        notification.icon = android.R.drawable.star_big_on;
        return new StatusBarNotification(packageName, packageName, id, null, 0, 0, notification,
                UserHandle.getUserHandleForUid(Process.myUid()), null, 0);
    }

    @Test
    public void otherAppsNotificationsTakeABarSlotUntilRemoved() {
        // Both id sets are static, so they are cleared first to drop ids left by other tests.
        MaterialService.postedNotificationIds.clear();
        MaterialService.removedNotificationIds.clear();
        PackageInfo otherApp = new PackageInfo();
        otherApp.packageName = "com.other.app";
        otherApp.applicationInfo = new ApplicationInfo();
        otherApp.applicationInfo.packageName = "com.other.app";
        // Installs com.other.app so that the package manager knows the package.
        shadowOf(app.getPackageManager()).installPackage(otherApp);
        start();
        NLService listener = Robolectric.buildService(NLService.class).create().get();

        // A notification from this app itself is not recorded; ids are stored as strings.
        listener.onNotificationPosted(notification(app.getPackageName(), 3));
        idle();
        assertFalse(MaterialService.postedNotificationIds.contains("3"));

        listener.onNotificationPosted(notification("com.other.app", 7));
        listener.onNotificationPosted(notification("com.other.app", 8));
        idle();
        // Two foreign notifications fill slots 1 and 2 in order, and the bar scales their icons to
        // 18 pixels wide.
        assertEquals(View.VISIBLE, bar(R.id.notification_1).getVisibility());
        assertEquals(View.VISIBLE, bar(R.id.notification_2).getVisibility());
        assertEquals(18, ((BitmapDrawable) ((ImageView) bar(R.id.notification_2)).getDrawable()).getBitmap().getWidth());

        // Removing id 8 hides slot 2 and leaves slot 1 showing.
        listener.onNotificationRemoved(notification("com.other.app", 8));
        idle();
        assertEquals(View.VISIBLE, bar(R.id.notification_1).getVisibility());
        assertEquals(View.GONE, bar(R.id.notification_2).getVisibility());
    }

    private int barColor() {
        // After start the bar's background is a ColorDrawable; the cast fails otherwise.
        return ((ColorDrawable) service.statusBar.getBackground()).getColor();
    }

    @Test
    public void barTakesTheForegroundAppsColourEachSecond() {
        colorPrefs.edit().putString("com.other.app", "#336699").commit();
        start();
        // With panel_tint at its default, the panel's gear card takes the same colour as the bar.
        assertEquals(Color.parseColor("#336699"), barColor());
        assertEquals(Color.parseColor("#336699"), service.panel.gearCard.getCardBackgroundColor().getDefaultColor());

        showTask("com.plain.app");
        // One second of looper time lets the per-second refresh run; an app with no stored colour
        // turns the bar black.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.BLACK, barColor());
    }

    @Test
    public void overlayTypeOneDarkensTheColourAndPanelTintCanBeOff() {
        colorPrefs.edit().putString("com.other.app", "#3366FF").commit();
        // overlayType "1" darkens the stored colour by scaling its HSV value by 0.8. For #3366FF
        // the value is 1.0 and becomes 0.8, so blue 255 becomes 204.
        prefs.edit().putString("overlayType", "1").putBoolean("panel_tint", false).commit();
        start();
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor("#3366FF"), hsv);
        hsv[2] *= 0.8f;
        assertEquals(Color.HSVToColor(hsv), barColor());
        // With panel_tint off, the gear card keeps a colour other than the app's.
        assertTrue(service.panel.gearCard.getCardBackgroundColor().getDefaultColor() != Color.parseColor("#3366FF"));
    }

    @Test
    public void settingsChangedWhileRunningApplyOrAskForAToggle() {
        // With premium on and the settings screen opened, changing panel or overlayType while the
        // service runs shows one toast for each change.
        prefs.edit().putBoolean("premiumEnabled", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        start();
        prefs.edit().putBoolean("panel", true).commit();
        assertEquals("Please toggle the Status Bar again", ShadowToast.getTextOfLatestToast());
        prefs.edit().putString("overlayType", "2").commit();
        assertEquals(2, ShadowToast.shownToastCount());

        // panel_tint and a new colour for the top app take effect within one refresh second,
        // without toggling the service.
        prefs.edit().putBoolean("panel_tint", false).commit();
        colorPrefs.edit().putString("com.other.app", "#336699").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.parseColor("#336699"), barColor());
        assertTrue(service.panel.gearCard.getCardBackgroundColor().getDefaultColor() != Color.parseColor("#336699"));
    }

    @Test
    public void fullScreenAppRemovesTheBarOtherwiseItIsAddedOnce() {
        start();
        FullScreenService fullScreen = Robolectric.buildService(FullScreenService.class).create().get();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        int displayHeight = windowManager.getDefaultDisplay().getHeight();

        // An overlay 50 pixels shorter than the display counts as not full screen, so the bar
        // window is present. After two layout passes it must be added only once.
        fullScreen.overlayView.layout(0, 0, 0, displayHeight - 50);
        fullScreen.overlayView.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
        fullScreen.overlayView.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
        assertEquals(1, Collections.frequency(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews(), service.statusBar));

        // An overlay of full display height counts as a full-screen app and removes the bar
        // window.
        fullScreen.overlayView.layout(0, 0, 0, displayHeight);
        fullScreen.overlayView.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().contains(service.statusBar));
    }

    @Test
    public void bootStartsBothServicesUnlessAutoStartIsOff() {
        // A boot broadcast starts MaterialService and then FullScreenService when autoStart has
        // not been set.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MaterialService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(FullScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With autoStart false, the boot broadcast starts nothing.
        prefs.edit().putBoolean("autoStart", false).commit();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
