/*
 * A full-screen pull-down panel holding quick-setting toggles, a clock, a date and a notifications
 * area, which follows the user's finger. The touch listener drives it. While dragging, setPanel
 * moves the gear card and notification layout and darkens the background. On release, animatePanel
 * either settles the panel or slides it away, and the end listener then posts the hide runnable.
 * Positions depend on heights measured by the two global-layout listeners and on the pixel screen
 * height from updateScreenSize.
 */
package com.welvelia.mstatusbar.panel;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvelia.mstatusbar.R;
import com.welvelia.mstatusbar.adapter.IconSet;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationPanel extends RelativeLayout {
    public SeekBar brightnessSeekBar;
    public CardView gearCard;
    WindowManager windowManager;
    ImageView settingsIcon, wifiIcon, gpsIcon, rotationIcon, bluetoothIcon, ringerIcon, airplaneIcon, mobileDataIcon, timeoutIcon;
    RelativeLayout panelLayout, notificationLayout;
    LinearLayout wifiLayout, gpsLayout, rotationLayout, bluetoothLayout, ringerLayout, airplaneLayout, mobileDataLayout, timeoutLayout;
    WifiManager wifiManager;
    AudioManager audioManager;
    BluetoothAdapter bluetoothAdapter;
    TextView timeoutText, clockText, dateText, ringerText;
    /**
     * touchStartY holds the raw Y from ACTION_DOWN; the two offsets are the last values computed
     * by setPanel.
     */
    float touchStartY, gearOffset, notificationOffset;
    CardView notificationCard;
    /**
     * screenHeight is in pixels and is set only by updateScreenSize. The two card heights come
     * from the global-layout listeners and stay 0 until those run. panelColor is the last
     * background set by setPanel and is where the settle animation starts.
     */
    int screenHeight, notificationHeight, gearHeight, panelColor;
    /**
     * Set true when the panel slides away and false when it settles down; the animation end
     * listener reads it.
     */
    boolean panelOpen;
    int animDuration = 400;
    IconSet iconSet;

    public NotificationPanel(Context context) {
        this(context, null, 0);
    }

    public NotificationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.notification_panel, this);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        iconSet = new IconSet(getResources());
        settingsIcon = (ImageView) findViewById(R.id.panel_settings);
        wifiIcon = (ImageView) findViewById(R.id.panel_wifi);
        gpsIcon = (ImageView) findViewById(R.id.panel_gps);
        rotationIcon = (ImageView) findViewById(R.id.panel_rotate);
        bluetoothIcon = (ImageView) findViewById(R.id.panel_bluetooth);
        ringerIcon = (ImageView) findViewById(R.id.panel_ringer);
        ringerText = (TextView) findViewById(R.id.panel_ringer_text);
        airplaneIcon = (ImageView) findViewById(R.id.panel_airplane);
        mobileDataIcon = (ImageView) findViewById(R.id.panel_mobile_data);
        timeoutIcon = (ImageView) findViewById(R.id.panel_timeout);
        timeoutText = (TextView) findViewById(R.id.panel_timeout_text);
        gearCard = (CardView) findViewById(R.id.cardView_gear);
        notificationCard = (CardView) findViewById(R.id.cardView_notification);
        panelLayout = (RelativeLayout) findViewById(R.id.notification_panel);
        notificationLayout = (RelativeLayout) findViewById(R.id.notification_layout);
        wifiLayout = (LinearLayout) findViewById(R.id.layout_wifi);
        gpsLayout = (LinearLayout) findViewById(R.id.layout_gps);
        rotationLayout = (LinearLayout) findViewById(R.id.layout_rotate);
        bluetoothLayout = (LinearLayout) findViewById(R.id.layout_bluetooth);
        ringerLayout = (LinearLayout) findViewById(R.id.layout_ringer);
        airplaneLayout = (LinearLayout) findViewById(R.id.layout_airplane);
        mobileDataLayout = (LinearLayout) findViewById(R.id.layout_mobile_data);
        timeoutLayout = (LinearLayout) findViewById(R.id.layout_timeout);
        clockText = (TextView) findViewById(R.id.panel_clock);
        dateText = (TextView) findViewById(R.id.panel_date);
        brightnessSeekBar = (SeekBar) findViewById(R.id.panel_seekBar);


        // Heights are known only after layout, so these one-shot listeners fill gearHeight and
        // notificationHeight later.
        gearCard.getViewTreeObserver().addOnGlobalLayoutListener(new GearHeightListener(this));
        notificationLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NotificationHeightListener(this));

        setOnTouchListener(new PanelTouchListener(this));

        settingsIcon.setOnClickListener(new SettingsClick(this, context));

        wifiLayout.setOnClickListener(new WifiToggleClick(this));

        // The rotation icon starts from the current accelerometer rotation setting, where 1 means
        // auto-rotate is on.
        setRotationIcon(Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        rotationLayout.setOnClickListener(new RotationToggleClick(this, context));

        bluetoothLayout.setOnClickListener(new BluetoothToggleClick(this));

        ringerLayout.setOnClickListener(new RingerToggleClick(this));

        airplaneLayout.setOnClickListener(new AirplaneToggleClick(this, context));

        gpsLayout.setOnClickListener(new LocationSettingsClick(this, context));

        setMobileDataIcon(false);
        mobileDataLayout.setOnClickListener(new DataRoamingClick(this, context));

        // A one-element array lets TimeoutClick keep its position between clicks; starting at 0
        // makes the first click choose 15 seconds.
        final int[] timeoutIndex = {0};
        timeoutLayout.setOnClickListener(new TimeoutClick(this, timeoutIndex, context));
    }

    /**
     * Reads the display metrics and stores the pixel height used by setPanel. On screens with a
     * diagonal of 6.5 inches or more, it also fixes the widths of the gear card and notification
     * layout.
     */
    public void updateScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        int width = dm.widthPixels;
        float screenWidth = (dm.widthPixels / dm.xdpi);
        // This local holds inches and shadows the field, which is why the comparison below uses
        // this.screenHeight.
        float screenHeight = (dm.heightPixels / dm.ydpi);
        // Example: 1600 by 2560 pixels at 320 dpi gives 5 and 8 inches and a diagonal near 9.4, so
        // the wide-screen branch runs.
        double diagonalInches = Math.sqrt((screenWidth * screenWidth) + (screenHeight * screenHeight));
        // Large screens get a fixed-width panel, wider in landscape
        if (diagonalInches >= 6.5) {
            // Width below height means portrait, which gets 400; landscape gets 550. Both are raw
            // layout widths in pixels.
            if (width < this.screenHeight) {
                gearCard.getLayoutParams().width = 400;
                gearCard.invalidate();
                notificationLayout.getLayoutParams().width = 400;
                notificationLayout.invalidate();
            } else {
                gearCard.getLayoutParams().width = 550;
                gearCard.invalidate();
                notificationLayout.getLayoutParams().width = 550;
                notificationLayout.invalidate();
            }
        }
    }

    /**
     * Settles the panel after a drag according to direction. A net upward move slides both cards
     * off the top and fades the background to transparent. Any other move, including none, shows
     * both cards fully over a dim background.
     */
    public void animatePanel(float eventStartY, float eventUpY) {
        if (eventStartY - eventUpY > 0.0f) {

            ObjectAnimator background = ObjectAnimator.ofObject(this, "backgroundColor", new ArgbEvaluator(), panelColor, 0x00000000);
            background.setDuration(animDuration);
            background.start();
            gearCard.animate().y(-gearHeight).setDuration(animDuration);
            // Only this animation carries the end listener, which posts the hide runnable once it
            // finishes.
            notificationLayout.animate().y(-notificationHeight).setDuration(animDuration).setListener(new PanelAnimationEndListener(this));
            panelOpen = true;
        } else {
            ObjectAnimator background = ObjectAnimator.ofObject(this, "backgroundColor", new ArgbEvaluator(), panelColor, 0x90000000);
            background.setDuration(animDuration);
            background.start();
            // The gear card sits 6 pixels above the top and the notifications overlap its bottom
            // by 3, matching the offsets setPanel uses.
            gearCard.animate().y(-6).setDuration(animDuration);
            notificationLayout.animate().y(gearHeight - 3).setDuration(animDuration);

            panelOpen = false;
        }
    }

    /**
     * Flips the accelerometer rotation system setting between 1 and 0, treating any value other
     * than 1 as off, and updates the icon to the new state.
     */
    public void toggleAutoRotate(Context context) {
        int autoRotateStatus = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (autoRotateStatus == 1) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            setRotationIcon(false);
        } else {
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            setRotationIcon(true);
        }
    }

    /**
     * The airplane, Bluetooth, mobile data, rotation and Wi-Fi icon setters share one rule: alpha
     * 255 when on, 105 when off.
     */
    public void setAirplaneIcon(boolean status) {
        Drawable airplaneMode = getResources().getDrawable(R.drawable.ic_airplane_white_48dp);

        if (status) airplaneMode.setAlpha(255);
        else airplaneMode.setAlpha(105);

        airplaneIcon.setImageDrawable(airplaneMode);
    }

    public void setBluetoothIcon(boolean status) {
        Drawable bluetoothMode = getResources().getDrawable(R.drawable.ic_bluetooth_white_48dp);
        if (status) bluetoothMode.setAlpha(255);
        else bluetoothMode.setAlpha(105);
        bluetoothIcon.setImageDrawable(bluetoothMode);
    }

    /**
     * Formats the current time once per call, so the caller must call it again to keep the text
     * current.
     */
    public void setClockTime(SimpleDateFormat sdf) {
        String strDate = sdf.format(new Date());
        clockText.setText(strDate);
    }

    public void setDate(SimpleDateFormat sdf) {
        String strDate = sdf.format(new Date());
        dateText.setText(strDate);
    }

    public void setMobileDataIcon(boolean status) {
        Drawable mobileData = getResources().getDrawable(R.drawable.ic_swap_vertical_white_48dp);
        if (status) mobileData.setAlpha(255);
        else mobileData.setAlpha(105);
        mobileDataIcon.setImageDrawable(mobileData);
    }

    /**
     * Follows a drag to raw screen Y eventY: shades the background in proportion and pulls both
     * cards down with the finger. It needs screenHeight from updateScreenSize and the measured
     * card heights.
     */
    public void setPanel(int eventY) {
        // Background alpha grows with how far down the screen the touch is
        float progress = (float) (eventY * 100 / screenHeight) / 100;
        String hex = null;

        // The integer division truncates to whole percent. Example: eventY 540 on a 1920-pixel
        // screen gives 28, so progress is 0.28, hexValue 43, hex 2b and the colour #2b000000; the
        // bottom of the screen reaches 155, hex 9b.
        int hexValue = (int) (progress * 155);
        hex = Integer.toHexString(hexValue);

        // A one-digit hex value gets a leading zero so the alpha keeps two digits; for example, 0
        // becomes #00000000.
        String opacity = null;
        if (hex.length() == 2)
            opacity = "#" + hex + "000000";
        else if (hex.length() == 1)
            opacity = "#0" + hex + "000000";

        panelColor = Color.parseColor(opacity);
        setBackgroundColor(panelColor);

        // Each offset is how much of that card is still hidden above the finger. Example:
        // gearHeight 300 and eventY 100 give an offset of 200, so the gear card's y becomes -206.
        gearOffset = gearHeight - eventY;
        notificationOffset = notificationHeight - eventY;

        // Once the finger passes the gear card's height, the card stops moving and keeps its last
        // position.
        if (gearOffset >= 0)
            gearCard.setY(-gearOffset - 6);
        if (notificationOffset + gearHeight >= 0) {
            notificationLayout.setY(-notificationOffset + 3);
        }
    }

    /**
     * Shows the ringer state named by mode: sound and vibrate use full icons and mute a dimmed
     * one. Any other string changes nothing, and null throws from the string switch.
     */
    public void setRingerIcon(String mode) {
        switch (mode) {
            case "sound":
                ringerIcon.setImageResource(R.drawable.ic_volume_high_white_48dp);
                ringerText.setText("Sound");
                break;
            case "vibrate":
                ringerIcon.setImageResource(R.drawable.ic_vibrate_white_48dp);
                ringerText.setText("Vibrate");
                break;
            case "mute":
                Drawable ringerSilent = getResources().getDrawable(R.drawable.ic_volume_off_white_48dp);
                ringerSilent.setAlpha(105);
                ringerIcon.setImageDrawable(ringerSilent);
                ringerText.setText("Mute");
                break;
        }
    }

    public void setRotationIcon(boolean status) {
        Drawable rotationMode = getResources().getDrawable(R.drawable.ic_screen_rotation_white_48dp);
        if (status) rotationMode.setAlpha(255);
        else rotationMode.setAlpha(105);
        rotationIcon.setImageDrawable(rotationMode);
    }

    public void setWifiIcon(boolean status) {
        Drawable wifiMode = getResources().getDrawable(R.drawable.ic_signal_wifi_4_bar_white_48dp);
        if (status) wifiMode.setAlpha(255);
        else wifiMode.setAlpha(105);
        wifiIcon.setImageDrawable(wifiMode);
    }
}
