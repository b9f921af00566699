/*
 * Handles SET in the per-app color dialog: it checks the typed text and, if it is six hex digits,
 * stores it with a leading '#' under the app's package name. The text from the color picker's copy
 * button already has this format.
 */
package com.welvelia.mstatusbar;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

class ColorSetListener implements DialogInterface.OnClickListener {
    final AppListActivity activity;
    final EditText colorEditText;
    final SharedPreferences prefs;
    final String packageName;

    ColorSetListener(AppListActivity a, EditText et, SharedPreferences p, String pn) {
        activity = a;
        colorEditText = et;
        prefs = p;
        packageName = pn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String color = colorEditText.getText().toString();
        // Only six hex digits are taken. "007C95" is saved as "#007C95", while "#007C95" typed
        // with its # is seven characters and is refused.
        if (color.matches("[0-9a-fA-F]{6}")) {
            String hexColor = "#" + color;
            // Stored in "colorPrefs" keyed by package name, replacing any color already set for
            // that app; letter case is kept as typed.
            prefs.edit().putString(packageName, hexColor).apply();
            Toast.makeText(activity, "Color set to " + hexColor, Toast.LENGTH_SHORT).show();
        } else {
            // Nothing is saved on invalid input, and the dialog still closes.
            Toast.makeText(activity, "Use a 6 digit hex color", Toast.LENGTH_SHORT).show();
        }

    }
}
