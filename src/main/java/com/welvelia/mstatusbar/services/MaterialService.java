/*
 * Foreground service that owns the overlay status bar view and the notification panel. It
 * registers one broadcast receiver per device state (time, date, battery, wifi, bluetooth, ringer,
 * alarm, notifications, headset, airplane mode) plus a signal strength listener. onCreate builds
 * the views, window parameters and system managers; onStartCommand registers receivers, creates
 * and posts runnables on a shared static handler, and enters the foreground; onDestroy unregisters
 * everything and removes the views. Receivers and runnables receive this instance and use its
 * package fields directly. Static fields let ScreenLayoutListener, NLService and StatusBarView
 * reach shared state without a reference.
 */
package com.welvelia.mstatusbar.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.welvelia.mstatusbar.MainActivity;
import com.welvelia.mstatusbar.R;
import com.welvelia.mstatusbar.util.DimensionHelper;
import com.welvelia.mstatusbar.panel.NotificationPanel;
import com.welvelia.mstatusbar.panel.StatusBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MaterialService extends Service {

	/**
	 * True from the end of onCreate until the start of onDestroy; static, so other components can
	 * check it without binding.
	 */
	private static boolean isRunning = false;
	WindowManager.LayoutParams statusBarParams, overlayParams;
	public NotificationPanel panel;
	/**
	 * Raw lists of notification id strings written by NLService: posted ids are added only once,
	 * removed ids are appended every time. Being static, they outlive each service instance.
	 */
	public static List postedNotificationIds = new ArrayList();
	public static List removedNotificationIds = new ArrayList();
	/**
	 * Created anew in every onStartCommand and null before the first call.
	 */
	public static Runnable showStatusBarRunnable, hideStatusBarRunnable,
			hidePanelRunnable, appColorRunnable, darkerColorRunnable,
			signalRunnable, clockFormatRunnable, batteryPercentRunnable, alarmRunnable,
			colorRunnable;
	public WindowManager windowManager;
	/**
	 * Built without a Looper argument, so it binds to the Looper of the thread that first
	 * initialises this class.
	 */
	public static Handler handler = new Handler();
	// The date shows the short weekday as EEE: only Android's own SimpleDateFormat also reads it
	// as c, and the Java runtime that hosts the tests refuses that letter.
	public static SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm"),
			dateFormat = new SimpleDateFormat("EEE, LLLL d");
	BroadcastReceiver clockReceiver, dateReceiver, batteryReceiver,
			wifiReceiver, bluetoothReceiver, ringerReceiver, alarmReceiver,
			notificationReceiver, headsetReceiver, airplaneReceiver;
	BroadcastReceiver wifiStateReceiver;
	String logTag = "YES";
	String batteryPercent, networkName;
	// The ids of the last posted and removed notification, written by NotificationReceiver.
	String postedId, removedId;
	SharedPreferences colorPrefs;
	SignalStrengthListener signalListener;
	int batteryLevel, wifiLevel;
	DimensionHelper sizeHelper;
	float touchStartY;
	StatusBarView statusBar;
	TelephonyManager telephonyManager;
	WifiManager wifiManager;
	ActivityManager activityManager;
	SharedPreferences prefs;

	public static boolean isRunning() {
		return isRunning;
	}

	/**
	 * The panel clock is set now because ACTION_TIME_TICK first fires at the next minute boundary;
	 * panel must already exist, which onCreate ensures.
	 */
	private void registerClockReceiver() {
		panel.setClockTime(clockFormat);
		clockReceiver = new ClockReceiver(this);
		registerReceiver(clockReceiver, new IntentFilter(
				Intent.ACTION_TIME_TICK));
	}

	// Date
	private void registerDateReceiver() {
		// Shown immediately, since ACTION_DATE_CHANGED fires only when the date changes.
		panel.setDate(dateFormat);
		dateReceiver = new DateReceiver(this);
		registerReceiver(dateReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
	}

	// Wifi
	private void registerWifiReceiver() {
		wifiReceiver = new WifiConnectReceiver(this);
		wifiStateReceiver = new WifiDisableReceiver(this);
		// Only the RSSI receiver is registered here, so wifiReceiver runs each time the wifi
		// signal level changes.
		registerReceiver(wifiReceiver, new IntentFilter(
				WifiManager.RSSI_CHANGED_ACTION));
	}

	/**
	 * Maps wifiLevel 4, 3, 2 and 1 to the matching bar icon; any other value, including negatives
	 * and values above 4, gets the zero-bar icon.
	 */
	final int getWifiIconRes() {
		return wifiLevel == 4 ? R.drawable.ic_signal_wifi_4_bar_white_18dp
				: wifiLevel == 3 ? R.drawable.ic_signal_wifi_3_bar_white_18dp
						: wifiLevel == 2 ? R.drawable.ic_signal_wifi_2_bar_white_18dp
								: wifiLevel == 1 ? R.drawable.ic_signal_wifi_1_bar_white_18dp
										: R.drawable.ic_signal_wifi_0_bar_white_18dp;
	}

	// Battery
	private void registerBatteryReceiver() {
		batteryReceiver = new BatteryReceiver(this);
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	/**
	 * Returns the alert icon for 1 to 19, then the 20, 30, 50, 60, 80 and 90 icons for each band
	 * up to 99; for example, 45 falls in 30 to 49 and gets the 30 icon. 100 and any value outside
	 * these bands, including 0, falls through to the full icon.
	 */
	final int getBatteryIconRes() {
		return batteryLevel > 0 && batteryLevel < 20 ? R.drawable.ic_battery_alert_white_18dp
				: 20 <= batteryLevel && batteryLevel < 30 ? R.drawable.ic_battery_20_white_18dp
						: 30 <= batteryLevel && batteryLevel < 50 ? R.drawable.ic_battery_30_white_18dp
								: 50 <= batteryLevel && batteryLevel < 60 ? R.drawable.ic_battery_50_white_18dp
										: 60 <= batteryLevel && batteryLevel < 80 ? R.drawable.ic_battery_60_white_18dp
												: 80 <= batteryLevel
														&& batteryLevel < 90 ? R.drawable.ic_battery_80_white_18dp
														: 90 <= batteryLevel
																&& batteryLevel < 100 ? R.drawable.ic_battery_90_white_18dp
																: R.drawable.ic_battery_full_white_18dp;
	}

	// Bluetooth
	private void registerBluetoothReceiver() {
		bluetoothReceiver = new BluetoothReceiver(this);
		registerReceiver(bluetoothReceiver, new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED));
	}

	// Silent
	private void registerRingerReceiver() {
		// The audio manager is handed to the receiver so it can read the current ringer mode.
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		ringerReceiver = new RingerModeReceiver(this, audioManager);
		registerReceiver(ringerReceiver, new IntentFilter(
				AudioManager.RINGER_MODE_CHANGED_ACTION));
	}

	// Alarm
	private void registerAlarmReceiver() {
		alarmReceiver = new AlarmReceiver(this);
		// A plain action string, as no public SDK constant for it is used here.
		registerReceiver(alarmReceiver, new IntentFilter("android.intent.action.ALARM_CHANGED"));
	}

	private void registerHeadsetReceiver() {
		headsetReceiver = new HeadsetReceiver(this);
		registerReceiver(headsetReceiver, new IntentFilter(
				Intent.ACTION_HEADSET_PLUG));
	}

	private void registerAirplaneReceiver() {
		airplaneReceiver = new AirplaneModeReceiver(this);
		registerReceiver(airplaneReceiver, new IntentFilter(
				Intent.ACTION_AIRPLANE_MODE_CHANGED));
	}

	private void registerNotificationReceiver() {
		notificationReceiver = new NotificationReceiver(this);
		// Matches the action NLService broadcasts for every posted and removed notification.
		registerReceiver(notificationReceiver, new IntentFilter(
				"com.welvelia.mstatusbar.NLService"));
	}

	String topPackage;
	int backgroundColor;
	boolean colorEnabled;

	private void updateTopPackageColor() {
		// getRunningTasks(1) returns at most the most recent task, and get(0) needs at least one
		// entry.
		topPackage = activityManager.getRunningTasks(1).get(0).topActivity
				.getPackageName();
		// Colours are stored per package name in colorPrefs and default to "#000000"; a stored
		// value parseColor cannot read throws. backgroundColor is updated even when colorEnabled
		// is false.
		backgroundColor = Color.parseColor(colorPrefs.getString(topPackage,
				"#000000"));
		if (colorEnabled) {
			panel.gearCard.setCardBackgroundColor(backgroundColor);
		}
	}

	final void darkenBackground() {
		updateTopPackageColor();
		float hsv[] = new float[3];
		Color.colorToHSV(backgroundColor, hsv);
		// Scales brightness by 0.8 while keeping hue and saturation: pure red #FF0000 has value 1,
		// which becomes 0.8 and gives #CC0000, and black stays black.
		hsv[2] *= 0.8f;
		backgroundColor = Color.HSVToColor(hsv);
		statusBar.setBackgroundColor(backgroundColor);
	}

	final void updateBackground() {
		updateTopPackageColor();
		// Uses the app's stored colour unchanged, unlike darkenBackground.
		statusBar.setBackgroundColor(backgroundColor);
	}

	public void startForegroundNotification() {
		Intent intent = new Intent(this, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service, where no activity
		// task exists.
		PendingIntent pi = PendingIntent.getActivity(this, 0,
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.notification_title))
				.setContentText(getString(R.string.notification_text)).setOngoing(true).setContentIntent(pi).build();
		// Id 69 identifies the ongoing notification that keeps the service in the foreground;
		// tapping it opens MainActivity.
		startForeground(69, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		// window manager object
		windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
		// Converts resources into sizes; statusBarParams takes its height from it below.
		sizeHelper = new DimensionHelper(getResources());

		// set up status bar
		statusBar = new StatusBarView(this);

		// set up the panel
		panel = new NotificationPanel(this);
		// The three-argument constructor leaves width and height at MATCH_PARENT; the view is not
		// added to the window manager in this method.
		overlayParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		overlayParams.gravity = Gravity.TOP;

		// set up the layout
		statusBarParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		// TYPE_SYSTEM_OVERLAY windows receive no touches; onStartCommand changes the type when the
		// panel preference is on. The Toast animation plays as the window is added and removed.
		statusBarParams.windowAnimations = android.R.style.Animation_Toast;
		statusBarParams.gravity = Gravity.TOP;
		statusBarParams.height = sizeHelper.getStatusBarHeight();

		// initialize managers
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Managers and preferences are fetched before isRunning becomes true.
		wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		signalListener = new SignalStrengthListener();
		telephonyManager = (TelephonyManager) getApplication().getSystemService(
				TELEPHONY_SERVICE);
		colorPrefs = getSharedPreferences("colorPrefs", MODE_PRIVATE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		isRunning = true;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		// Only the two colour tickers are cancelled; the handler is static and outlives this
		// instance.
		handler.removeCallbacks(darkerColorRunnable);
		// unregisterReceiver throws for a receiver that was never registered, so the calls below
		// rely on onStartCommand having run at least once.
		handler.removeCallbacks(appColorRunnable);
		unregisterReceiver(clockReceiver);
		unregisterReceiver(dateReceiver);
		unregisterReceiver(batteryReceiver);
		unregisterReceiver(wifiReceiver);
		unregisterReceiver(bluetoothReceiver);
		unregisterReceiver(ringerReceiver);
		unregisterReceiver(alarmReceiver);
		unregisterReceiver(notificationReceiver);
		unregisterReceiver(headsetReceiver);
		unregisterReceiver(airplaneReceiver);
		telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
		// removeView throws for a view that is not attached; the exception is logged, and if
		// removing statusBar fails, panel is not removed.
		try {
			windowManager.removeView(statusBar);
			windowManager.removeView(panel);
		} catch (Exception e) {
			Log.i(logTag, "Exception:" + e);
		}
		statusBar = null;
		panel = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each call builds and registers fresh receivers and replaces the previous ones in the
		// fields.
		registerClockReceiver();
		registerDateReceiver();
		registerBatteryReceiver();
		registerWifiReceiver();
		registerBluetoothReceiver();
		registerRingerReceiver();
		registerAlarmReceiver();
		registerNotificationReceiver();
		registerHeadsetReceiver();
		registerAirplaneReceiver();
		telephonyManager.listen(signalListener,
				PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		batteryPercentRunnable = new BatteryPercentUpdater(this);
		clockFormatRunnable = new ClockFormatUpdater(this);
		signalRunnable = new SignalIconUpdater(this);
		hideStatusBarRunnable = new StatusBarViewRemover(this);
		showStatusBarRunnable = new StatusBarViewAdder(this);
		colorRunnable = new PanelTintUpdater(this);
		hidePanelRunnable = new NotificationPanelRemover(this);
		darkerColorRunnable = new DarkerColorTicker(this);
		appColorRunnable = new AppColorTicker(this);
		// Posted runnables run on the handler's thread after this method returns, in the order
		// they were posted.
		handler.post(batteryPercentRunnable);
		handler.post(clockFormatRunnable);
		handler.post(signalRunnable);
		handler.post(colorRunnable);
		// overlayType defaults to "3". "1" posts the darker colour ticker, while "2" and "3" post
		// the app colour one; any other value posts neither.
		if (prefs.getString("overlayType", "3").equals("1")) {
			handler.post(darkerColorRunnable);
		} else if (prefs.getString("overlayType", "3").equals("3")
				|| prefs.getString("overlayType", "3").equals("2")) {
			handler.post(appColorRunnable);
		}
		// The "panel" preference defaults to false; when it is on, the window type is changed so
		// the touch listener can receive events, and this only changes the params object.
		if (prefs.getBoolean("panel", false)) {
			statusBarParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
			statusBar.setOnTouchListener(new PanelTouchListener(this));
		}
		statusBar.applyRobotoFont();
		startForegroundNotification();
		// START_STICKY lets the system recreate the service with a null intent after killing it;
		// the intent is not read here.
		return START_STICKY;
	}
}
