/*
 * Serves the ColorPickerActivity button in two modes chosen by hasPickedColor: before a color is
 * picked it opens a chooser for any image, and afterwards it copies the toolbar's hex color to the
 * clipboard.
 */
package com.welvelia.mstatusbar;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PickImageClickListener implements View.OnClickListener {
    final ColorPickerActivity activity;

    PickImageClickListener(ColorPickerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasPickedColor) {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Uses the activity's request code, so its onActivityResult recognizes the result.
            activity.startActivityForResult(Intent.createChooser(intent,
                    "Select Picture"), activity.pickImageRequestCode);
        } else {
            ClipboardManager clipboard =
                    (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            String color = activity.toolbar.getTitle().toString();
            // Example: "#007C95" becomes "007C95", the six-digit form the per-app color dialog
            // accepts.
            color = color.replace("#","");
            ClipData clip = ClipData.newPlainText("Color", color);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, "Copied " + color, Toast.LENGTH_SHORT).show();
        }
    }
}
