/*
 * Opens an email chooser prefilled with a support address, a subject and the device's Android
 * release, and shows a toast if no app can take the intent.
 */
package com.welvelia.mstatusbar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class AboutEmailListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutEmailListener(AboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Material Status Bar | Beta");
        // The body starts with blank lines for the user to type into, then for example "Android
        // 6.0" from Build.VERSION.RELEASE.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n \n Android " + Build.VERSION.RELEASE);
        String emailSub = "Send mail...";
        try {
            activity.startActivity(Intent.createChooser(emailIntent, emailSub));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
