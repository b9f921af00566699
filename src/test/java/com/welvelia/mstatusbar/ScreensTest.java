/*
 * Exercises three screens reached from the settings: AppListActivity, ColorPickerActivity and
 * AboutActivity. Each test builds its screen with Robolectric and supplies the device data the
 * screen reads through shadows: a launcher entry for another package, a content cursor that points
 * at a PNG written here, and activity resolution for mail intents. setColour works on the newest
 * dialog, so it has to run right after an item click has opened one.
 */
package com.welvelia.mstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The screens that the settings open: per-app tinting, colour picker and about. The test stands in
 * for the other apps, the gallery and the mail clients of a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Object textView) {
        return ((TextView) textView).getText().toString();
    }

    /**
     * Types into the colour field of the latest dialog, presses the given button, then drains the
     * looper so that the resulting write or toast can be seen.
     */
    private static void setColour(String typed, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.colorEditText)).setText(typed);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void perAppTintingStoresASixDigitColourForTheTappedApp() {
        ResolveInfo other = new ResolveInfo();
        other.nonLocalizedLabel = "Other";
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.app";
        other.activityInfo.name = "com.other.app.Main";
        other.activityInfo.applicationInfo = new ApplicationInfo();
        other.activityInfo.applicationInfo.packageName = "com.other.app";
        // Registers com.other.app as a match for the launcher ACTION_MAIN query, so the app list
        // shows a row for it alongside any other entries.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), other);
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.appList);
        int position = 0;
        while (!((ResolveInfo) list.getAdapter().getItem(position)).activityInfo.packageName.equals("com.other.app")) position++;
        TextView row = (TextView) list.getAdapter().getView(position, null, list);
        assertEquals("Other", text(row));
        // Index 0 is the left drawable, where the row shows the app icon.
        assertNotNull(row.getCompoundDrawables()[0]);

        SharedPreferences colorPrefs = app.getSharedPreferences("colorPrefs", Context.MODE_PRIVATE);
        list.performItemClick(row, position, 0);
        // Six hex digits typed without '#' are stored under the package name with a leading '#':
        // "336699" becomes "#336699".
        setColour("336699", DialogInterface.BUTTON_POSITIVE);
        assertEquals("#336699", colorPrefs.getString("com.other.app", null));
        assertEquals("Color set to #336699", ShadowToast.getTextOfLatestToast());

        list.performItemClick(row, position, 0);
        // A value with non-hex characters is refused with a toast.
        setColour("zz1122", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Use a 6 digit hex color", ShadowToast.getTextOfLatestToast());
        list.performItemClick(row, position, 0);
        // Cancelling, even with a valid value, writes nothing; the check below shows the first
        // stored colour survived both this and the refused value.
        setColour("112233", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("#336699", colorPrefs.getString("com.other.app", null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourPickerSamplesThePickedImageAndCopiesTheColour() throws Exception {
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        activity.pickButton.performClick();
        // The pick button starts a chooser for a result, wrapping an ACTION_GET_CONTENT request
        // for any image type.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick only shows a toast.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        Uri picked = Uri.parse("content://gallery.test/images/7");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // An OK result whose uri has no cursor registered yet leads to the error toast.
        assertEquals("Something went wrong getting the image", ShadowToast.getTextOfLatestToast());

        // A 20 by 10 red image whose last column (x 19) is blue, saved as a PNG in a temp file.
        Bitmap image = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        for (int y = 0; y < 10; y++) image.setPixel(19, y, Color.BLUE);
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cursor returns the file path for any column, so the activity's lookup of the picked
        // uri resolves to the temp file.
        shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return file.getAbsolutePath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // A touch far to the right (x 10000, y 5) must sample the blue right edge and not the red
        // body.
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 5, 0));
        // The title shows the colour as upper-case #RRGGBB, and the toolbar background takes the
        // same colour.
        assertEquals("#0000FF", activity.toolbar.getTitle().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        // After a successful sample the pick button turns into a copy action.
        assertEquals("Copy Color", text(activity.pickButton));

        activity.pickButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the hex value without the '#'.
        assertEquals("0000FF", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutOpensMailAndNotificationAccessStopsTheAppAndShowsHelp() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Both help texts are checked by substring only.
        assertTrue(text(activity.findViewById(R.id.missing_TextView)).contains("no battery charging icon"));
        assertTrue(text(activity.findViewById(R.id.how_to_TextView)).contains("6 digit hex color"));

        activity.findViewById(R.id.nlButton).performClick();
        // Notification access is opened through the listener settings action string.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        activity.findViewById(R.id.emailButton).performClick();
        // The email button starts a chooser whose wrapped intent has the message/rfc822 type.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // With activity checks on, an intent that nothing resolves fails to start, and the screen
        // reports the missing mail client with a toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.emailButton).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.stopButton).performClick();
        // The stop button kills this app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
