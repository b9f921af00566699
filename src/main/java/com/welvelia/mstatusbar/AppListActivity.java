/*
 * Lists every app with a launcher entry and lets the user give one a status bar color. A tap opens
 * a dialog with a text field. ColorSetListener saves the entry under the app's package name in the
 * "colorPrefs" store, the same store MainActivity seeds on first start. ColorDialogCancelListener
 * closes the dialog without saving.
 */
package com.welvelia.mstatusbar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.welvelia.mstatusbar.adapter.AppListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    PackageManager packageManager;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);

        // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities shown in a launcher, so apps
        // without a launcher icon are not listed.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager = getPackageManager();
        List availableActivities = packageManager.queryIntentActivities(mainIntent, 0);
        List activityList = new ArrayList();

        // Copies the results into a new list for the adapter; a package with several launcher
        // activities appears once per activity, and each of its rows writes the same key.
        for(Object ri:availableActivities){
            ResolveInfo info= (ResolveInfo) ri;
            activityList.add(info);
        }
        listView = (ListView) findViewById(R.id.appList);
        listView.setAdapter(new AppListAdapter(this, activityList, packageManager));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter's item is the ResolveInfo for that row; only its package name is used.
        ResolveInfo info = (ResolveInfo) parent.getItemAtPosition(position);
        String packageName = info.activityInfo.packageName;

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.dialog_set_color);
        LayoutInflater dialogInflater = getLayoutInflater();

        View v = dialogInflater.inflate(R.layout.color_dialog, null);
        EditText colorEditText = (EditText) v.findViewById(R.id.colorEditText);
        dialog.setView(v);
        // The prefs and package name are handed to the SET listener, which reads the text field
        // only when the button is pressed.
        SharedPreferences prefs = getSharedPreferences("colorPrefs", Context.MODE_PRIVATE);
        dialog.setPositiveButton("SET", new ColorSetListener(this, colorEditText, prefs, packageName));

        dialog.setNegativeButton("Cancel", new ColorDialogCancelListener(this));


        dialog.show();
    }
}
