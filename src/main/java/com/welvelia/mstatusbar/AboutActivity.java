/*
 * Builds the about screen: it wires three buttons to listener classes and fills two text views
 * with fixed HTML help text. The notification-access button gets a different listener depending on
 * the platform level, and the stop button ends the whole app process.
 */
package com.welvelia.mstatusbar;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, because a theme set after
        // the views are inflated would not affect them; this one also hides the action bar.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        Button emailButton = (Button) findViewById(R.id.emailButton);
        final Button nlButton = (Button) findViewById(R.id.nlButton);
        final Button stopButton = (Button) findViewById(R.id.stopButton);

        emailButton.setOnClickListener(new AboutEmailListener(this));

        // JELLY_BEAN_MR2 is API 18, Android 4.3; older devices get a toast instead of the settings
        // shortcut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            nlButton.setOnClickListener(new NotificationSettingsListener(this));
        }
        else {
            nlButton.setOnClickListener(new UnsupportedVersionListener(this));
        }
        stopButton.setOnClickListener(new KillProcessListener(this));


        TextView missing  = (TextView) findViewById(R.id.missing_TextView);
        // Html.fromHtml turns each &#8226; into a bullet and each <br/> into a line break. The \n
        // characters are treated as plain HTML whitespace.
        missing.setText(Html.fromHtml(
            "&#8226; no battery charging icon for now<br/><br/>\n" +
            "&#8226; no network type icon (3G, LTE..) for now<br/><br/>\n" +
            "&#8226; bluetooth, wifi and alarm icons will appear if they are activated after MSB is enabled"));

        // Same HTML rendering as above, here producing numbered steps separated by blank lines.
        TextView howTo  = (TextView) findViewById(R.id.how_to_TextView);
        howTo.setText(Html.fromHtml("1. Go to the app you want colored-status-bar in<br/><br/>\n" +
            "2. Take a screenshot<br/><br/>\n" +
            "3. Use the Color Picker to get the color<br/><br/>\n" +
            "4. Paste the color in Per App Tinting<br/><br/>\n" +
            "You must use a 6 digit hex color. Our Color Picker provides the correct format."));

    }
}
