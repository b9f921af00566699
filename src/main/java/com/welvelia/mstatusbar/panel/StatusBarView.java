/*
 * A horizontal LinearLayout that inflates the status bar layout into itself and gives other code
 * setters that swap icons, toggle visibility and write the clock and battery text. The constructor
 * looks up every child view once and keeps it in a field, so each setter writes straight to a
 * cached view and depends on the inflated layout having those ids. Clock text is formatted from
 * the current time at the moment of the call. setClockFormat also replaces the static format held
 * by MaterialService, which later minute ticks read. Notification slots are addressed by a
 * zero-based index from 0 to 9.
 */
package com.welvelia.mstatusbar.panel;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelia.mstatusbar.R;
import com.welvelia.mstatusbar.services.MaterialService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusBarView extends LinearLayout {
	TextView clockView, batteryLevelView;
	/**
	 * Ten fixed notification slots: index 0 passed to showNotification or removeNotification maps
	 * to notification1, and index 9 maps to notification10.
	 */
	ImageView batteryIcon, signalIcon, wifiIcon, bluetoothIcon, ringerIcon,
			alarmIcon, headsetIcon, notification1, notification2, notification3,
			notification4, notification5, notification6, notification7,
			notification8, notification9, notification10;
	String logTag = "YES";

	/**
	 * Passes null attributes and a defStyle of 0, the form used when the view is built in code, as
	 * MaterialService does.
	 */
	public StatusBarView(Context context) {
		this(context, null, 0);
	}

	public StatusBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Gravity is set on this layout, so the inflated children are centred vertically within
		// the bar's height.
		setGravity(Gravity.CENTER_VERTICAL);

		// set up the status bar
		LayoutInflater.from(context).inflate(R.layout.status_bar, this);
		// These lookups only find views because the inflate call above attaches the layout's views
		// as children of this view, so they must stay after it; an id absent from the layout
		// leaves its field null.
		this.clockView = (TextView) findViewById(R.id.status_clock);
		this.batteryIcon = (ImageView) findViewById(R.id.status_battery);
		this.batteryLevelView = (TextView) findViewById(R.id.status_battery_level);
		this.signalIcon = (ImageView) findViewById(R.id.status_bar_signal);
		this.wifiIcon = (ImageView) findViewById(R.id.status_wifi);
		this.bluetoothIcon = (ImageView) findViewById(R.id.status_bluetooth);
		this.ringerIcon = (ImageView) findViewById(R.id.status_ringer);
		this.alarmIcon = (ImageView) findViewById(R.id.status_alarm);
		this.headsetIcon = (ImageView) findViewById(R.id.status_headset);
		this.notification1 = (ImageView) findViewById(R.id.notification_1);
		this.notification2 = (ImageView) findViewById(R.id.notification_2);
		this.notification3 = (ImageView) findViewById(R.id.notification_3);
		this.notification4 = (ImageView) findViewById(R.id.notification_4);
		this.notification5 = (ImageView) findViewById(R.id.notification_5);
		this.notification6 = (ImageView) findViewById(R.id.notification_6);
		this.notification7 = (ImageView) findViewById(R.id.notification_7);
		this.notification8 = (ImageView) findViewById(R.id.notification_8);
		this.notification9 = (ImageView) findViewById(R.id.notification_9);
		this.notification10 = (ImageView) findViewById(R.id.notification_10);
	}

	/**
	 * Only the two text views receive the typeface; the icon views are unaffected.
	 */
	private void setFont(Typeface roboto) {
		clockView.setTypeface(roboto);
		batteryLevelView.setTypeface(roboto);
	}

	/**
	 * Changes only the drawable and leaves visibility alone; a later setSignalIcon call replaces
	 * it.
	 */
	public void showAirplaneSignal() {
		signalIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_airplane_white_18dp));
	}

	/**
	 * Any index outside 0 to 9, including negatives, matches no branch and does nothing. GONE
	 * removes the slot from layout, so the remaining icons close up instead of leaving a gap.
	 */
	public void removeNotification(int where) {
		if (where == 0) {
			notification1.setVisibility(View.GONE);
			Log.i(logTag, "Notification 1 removed");
		} else if (where == 1) {
			notification2.setVisibility(View.GONE);
			Log.i(logTag, "Notification 2 removed");
		} else if (where == 2) {
			notification3.setVisibility(View.GONE);
			Log.i(logTag, "Notification 3 removed");
		} else if (where == 3) {
			notification4.setVisibility(View.GONE);
			Log.i(logTag, "Notification 4 removed");
		} else if (where == 4) {
			notification5.setVisibility(View.GONE);
			Log.i(logTag, "Notification 5 removed");
		} else if (where == 5) {
			notification6.setVisibility(View.GONE);
			Log.i(logTag, "Notification 6 removed");
		} else if (where == 6) {
			notification7.setVisibility(View.GONE);
			Log.i(logTag, "Notification 7 removed");
		} else if (where == 7) {
			notification8.setVisibility(View.GONE);
			Log.i(logTag, "Notification 8 removed");
		} else if (where == 8) {
			notification9.setVisibility(View.GONE);
			Log.i(logTag, "Notification 9 removed");
		} else if (where == 9) {
			notification10.setVisibility(View.GONE);
			Log.i(logTag, "Notification 10 removed");
		}
	}

	/**
	 * The slot is made visible before its drawable is set, and calling again with the same index
	 * replaces the earlier icon. A null icon clears the image but leaves the slot visible, and an
	 * index outside 0 to 9 is ignored.
	 */
	public void showNotification(Drawable icon, int where) {
		if (where == 0) {
			notification1.setVisibility(View.VISIBLE);
			notification1.setImageDrawable(icon);
			Log.i(logTag, "Notification 1 printed");
		} else if (where == 1) {
			notification2.setVisibility(View.VISIBLE);
			notification2.setImageDrawable(icon);
			Log.i(logTag, "Notification 2 printed");
		} else if (where == 2) {
			notification3.setVisibility(View.VISIBLE);
			notification3.setImageDrawable(icon);
			Log.i(logTag, "Notification 3 printed");
		} else if (where == 3) {
			notification4.setVisibility(View.VISIBLE);
			notification4.setImageDrawable(icon);
			Log.i(logTag, "Notification 4 printed");
		} else if (where == 4) {
			notification5.setVisibility(View.VISIBLE);
			notification5.setImageDrawable(icon);
			Log.i(logTag, "Notification 5 printed");
		} else if (where == 5) {
			notification6.setVisibility(View.VISIBLE);
			notification6.setImageDrawable(icon);
			Log.i(logTag, "Notification 6 printed");
		} else if (where == 6) {
			notification7.setVisibility(View.VISIBLE);
			notification7.setImageDrawable(icon);
			Log.i(logTag, "Notification 7 printed");
		} else if (where == 7) {
			notification8.setVisibility(View.VISIBLE);
			notification8.setImageDrawable(icon);
			Log.i(logTag, "Notification 8 printed");
		} else if (where == 8) {
			notification9.setVisibility(View.VISIBLE);
			notification9.setImageDrawable(icon);
			Log.i(logTag, "Notification 9 printed");
		} else if (where == 9) {
			notification10.setVisibility(View.VISIBLE);
			notification10.setImageDrawable(icon);
			Log.i(logTag, "Notification 10 printed");
		}
	}

	/**
	 * For 14:05, twelveHour gives "2:05 PM" and otherwise "14:05". The new format is stored in the
	 * static MaterialService.clockFormat, which ClockReceiver reads on every tick, and the text is
	 * refreshed now rather than at the next minute.
	 */
	public void setClockFormat(boolean twelveHour) {
		if (twelveHour) {
			MaterialService.clockFormat = new SimpleDateFormat("h:mm a");
			clockView.setText(MaterialService.clockFormat.format(new Date()));
		} else {
			MaterialService.clockFormat = new SimpleDateFormat("HH:mm");
			clockView.setText(MaterialService.clockFormat.format(new Date()));
		}
	}

	/**
	 * The percent text is written only when showing; hiding leaves the old text in place.
	 */
	public void setBatteryPercentVisible(boolean visible, String batteryPercent) {
		if (visible) {
			batteryLevelView.setVisibility(View.VISIBLE);
			setBatteryPercent(batteryPercent);
		} else {
			batteryLevelView.setVisibility(View.GONE);
		}
	}

	/**
	 * No separate show method exists; setWifiIcon makes the icon visible again.
	 */
	public void hideWifiIcon() {
		wifiIcon.setVisibility(View.GONE);
	}

	public void showBluetoothIcon() {
		bluetoothIcon.setVisibility(View.VISIBLE);
		bluetoothIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_bluetooth_white_18dp));
	}

	public void hideBluetoothIcon() {
		bluetoothIcon.setVisibility(View.GONE);
	}

	public void hideRingerIcon() {
		ringerIcon.setVisibility(View.GONE);
	}

	/**
	 * Silent and vibrate share ringerIcon, so each of them replaces the other, and hideRingerIcon
	 * clears both.
	 */
	public void showSilentIcon() {
		ringerIcon.setVisibility(View.VISIBLE);
		ringerIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_volume_off_white_18dp));
	}

	public void showVibrateIcon() {
		ringerIcon.setVisibility(View.VISIBLE);
		ringerIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_vibrate_white_18dp));
	}

	public void showAlarmIcon() {
		alarmIcon.setVisibility(View.VISIBLE);
		alarmIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_access_alarm_white_18dp));
	}

	public void hideAlarmIcon() {
		alarmIcon.setVisibility(View.GONE);
	}

	/**
	 * A new Typeface is created from the asset file on every call; MaterialService calls it once
	 * per start command.
	 */
	public void applyRobotoFont() {
		Typeface roboto = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Roboto_Regular.ttf");
		setFont(roboto);
	}

	/**
	 * batteryIconRes is a drawable resource id, such as the one MaterialService.getBatteryIconRes
	 * returns; visibility is not changed.
	 */
	public void setBatteryIcon(int batteryIconRes) {
		batteryIcon.setImageDrawable(getResources().getDrawable(batteryIconRes));
	}

	public void setBatteryPercent(String batteryPercent) {
		batteryLevelView.setText(batteryPercent);
	}

	/**
	 * The caller supplies the format; ClockReceiver passes the shared static
	 * MaterialService.clockFormat.
	 */
	public void setClockTime(SimpleDateFormat clockFormat) {
		clockView.setText(clockFormat.format(new Date()));
	}

	public void setHeadset(boolean connected) {
		if (connected) {
			headsetIcon.setVisibility(View.VISIBLE);
			headsetIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_headset_white_18dp));
		} else {
			headsetIcon.setVisibility(View.GONE);
		}
	}

	public void setSignalIcon(int signalIconRes) {
		signalIcon
				.setImageDrawable(getResources().getDrawable(signalIconRes));
	}

	/**
	 * The icon is made visible first, which undoes an earlier hideWifiIcon.
	 */
	public void setWifiIcon(int wifiIconRes) {
		wifiIcon.setVisibility(View.VISIBLE);
		wifiIcon.setImageDrawable(getResources().getDrawable(wifiIconRes));
	}
}
