/*
 * Drives MainActivity through Robolectric as a launcher start would, and checks the preference
 * keys of its settings fragment, the master switch in the action bar and the two premium-gated
 * options. The helpers open a fresh activity, drain the main looper, and fetch the newest
 * AlertDialog after checking its message text, so every dialog step has to idle before the next
 * lookup. premiumGate runs one dialog sequence for either gated option. Between its runs it
 * changes the network state and the premiumEnabled preference that the later steps depend on.
 */
package com.welvelia.mstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welvelia.mstatusbar.services.FullScreenService;
import com.welvelia.mstatusbar.services.MaterialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The settings screen as the launcher opens it: preferences, master switch and the premium gates.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default shared preferences of the Robolectric application, where the gated options and
     * the premiumEnabled flag are written and read in these tests.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static MainActivity open() {
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // and the action bar exist when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CompoundButton masterSwitch(MainActivity activity) {
        // The master switch is the action bar's custom view; the cast fails if that view is not a
        // CompoundButton.
        return (CompoundButton) activity.getSupportActionBar().getCustomView();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so posted UI work takes effect before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog(int messageId) {
        idle();
        // Takes the most recently created dialog; the message check below makes sure it is the
        // expected dialog and not an older one still tracked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(messageId),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void settingsScreenShowsPreferencesAndMasterSwitchAndSeedsTheAppColourOnce() {
        MainActivity activity = open();
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Each key is looked up in the fragment placed at android.R.id.content; a null result
        // fails with the key as its message.
        for (String key : new String[]{"overlayType", "panel", "showBatteryPercent", "use12Hour", "panel_tint", "autoStart"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        assertTrue(masterSwitch(activity) instanceof SwitchCompat);
        assertTrue(masterSwitch(activity).isShown());
        // On a fresh start with no service started, the switch is unchecked.
        assertFalse(masterSwitch(activity).isChecked());

        SharedPreferences colorPrefs = app.getSharedPreferences("colorPrefs", Context.MODE_PRIVATE);
        // The first open seeded this app's own package entry in colorPrefs with "#007C95".
        assertEquals("#007C95", colorPrefs.getString(app.getPackageName(), null));
        colorPrefs.edit().putString(app.getPackageName(), "#123456").commit();
        // A second open keeps a value that is already stored, so the seed only fills an absent
        // key.
        open();
        assertEquals("#123456", colorPrefs.getString(app.getPackageName(), null));
    }

    @Test
    public void masterSwitchStartsAndStopsBothServices() {
        MainActivity activity = open();
        // Turning the switch on must start MaterialService and then FullScreenService, read back
        // in that order from the queued start requests.
        masterSwitch(activity).performClick();
        assertEquals(MaterialService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(FullScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Turning it off stops both services in the same order.
        masterSwitch(activity).performClick();
        assertEquals(MaterialService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(FullScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Runs every way through the two help dialogs; each must reset the option. */
    private void premiumGate(Runnable choose, int title, BooleanSupplier reset) {
        MainActivity activity = open();
        // choose writes the gated option straight into prefs, and the activity reacts by showing
        // the video dialog.
        choose.run();
        AlertDialog first = dialog(R.string.dialog_message_video);
        // The title depends on the option; the first message is the video one for both.
        assertEquals(app.getString(title),
                ((TextView) first.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // First path: declining the video dialog.
        press(first, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(reset.getAsBoolean());

        choose.run();
        // Second path: accepting the video dialog, then declining the install dialog.
        press(dialog(R.string.dialog_message_video), DialogInterface.BUTTON_POSITIVE);
        press(dialog(R.string.dialog_message_install), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(reset.getAsBoolean());

        choose.run();
        // Third path: accepting both dialogs while connected opens PremiumActivity, and the option
        // is still reset.
        press(dialog(R.string.dialog_message_video), DialogInterface.BUTTON_POSITIVE);
        press(dialog(R.string.dialog_message_install), DialogInterface.BUTTON_POSITIVE);
        assertTrue(reset.getAsBoolean());
        assertEquals(PremiumActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With no active network, the same accepting path shows a toast instead of opening
        // PremiumActivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        choose.run();
        press(dialog(R.string.dialog_message_video), DialogInterface.BUTTON_POSITIVE);
        press(dialog(R.string.dialog_message_install), DialogInterface.BUTTON_POSITIVE);
        assertTrue(reset.getAsBoolean());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        // With premiumEnabled set, choosing the option shows no dialog and leaves the option at
        // the chosen value.
        prefs.edit().putBoolean("premiumEnabled", true).commit();
        // Captured before choose runs, so assertSame proves that no newer dialog appeared.
        AlertDialog last = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.run();
        idle();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertFalse(reset.getAsBoolean());
        activity.finish();
    }

    @Test
    public void darkerOverlayIsPremium() {
        // Choosing overlay type "1" must be put back to "3" by the gate.
        premiumGate(() -> prefs.edit().putString("overlayType", "1").commit(), R.string.dialog_lollipop,
                () -> prefs.getString("overlayType", null).equals("3"));
    }

    @Test
    public void panelIsPremium() {
        premiumGate(() -> prefs.edit().putBoolean("panel", true).commit(), R.string.dialog_panel,
                () -> !prefs.getBoolean("panel", true));
    }
}
