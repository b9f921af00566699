/*
 * Opens PremiumActivity and counts ad clicks by calling AdStatusListener.onAdLeftApplication once
 * per click. It checks the step text, the done label and the preference flags after nine clicks
 * and again after ten. The tenth click runs while a MaterialService is live and another app is on
 * top of the task list, so its start request for that service can be read back.
 */
package com.welvelia.mstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import com.welvelia.mstatusbar.services.MaterialService;

import java.time.Duration;
import java.util.Collections;

/**
 * The premium screen: ads never load here, and only the test's own calls click one.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    /**
     * Shown after the loading toast during setup; the toast count is taken after it, so only click
     * toasts are counted below.
     */
    private static final String NETWORK_TOAST = "There was a problem with the network. Please try again in a few minutes.";

    @Test
    public void tenAdClicksUnlockPremiumAndBackCloses() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(ShadowToast.showedToast("Loading..."));
        assertEquals(NETWORK_TOAST, ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();

        AdStatusListener click = new AdStatusListener(activity);
        // Each of the nine clicks adds one toast and advances the counter, with 200 ms of looper
        // time after each.
        for (int i = 1; i <= 9; i++) {
            click.onAdLeftApplication();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("9/10", ((TextView) activity.findViewById(R.id.steps_TextView)).getText().toString());
        assertEquals(toasts + 9, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.findViewById(R.id.done_TextView).getVisibility());
        // Nine of ten clicks leave premiumEnabled unset.
        assertFalse(prefs.getBoolean("premiumEnabled", false));

        // A single task with another app on top, plus a created and started MaterialService, form
        // the state in which the tenth click is made.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ServiceController<MaterialService> running = Robolectric.buildService(MaterialService.class).create().startCommand(0, 1);
        click.onAdLeftApplication();
        // The tenth click issues a start request for MaterialService.
        assertEquals(MaterialService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        // The service built here is destroyed right after the check.
        running.destroy();
        assertEquals("10/10", ((TextView) activity.findViewById(R.id.steps_TextView)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.done_TextView).getVisibility());
        // Reaching 10/10 sets premiumEnabled and also turns the panel on and sets overlayType to
        // "1".
        assertTrue(prefs.getBoolean("premiumEnabled", false));
        assertTrue(prefs.getBoolean("panel", false));
        assertEquals("1", prefs.getString("overlayType", null));

        // The back button finishes the activity.
        activity.findViewById(R.id.back_Button).performClick();
        assertTrue(activity.isFinishing());
    }
}
