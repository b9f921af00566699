/*
 * Supplies list rows, one per ResolveInfo in the given list, each a text label with the resolved
 * activity's name and its icon on the left. Rows are reused through the holder kept in each view's
 * tag, and each bind loads the icon and label through the supplied PackageManager.
 */
package com.welvelia.mstatusbar.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvelia.mstatusbar.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Raw list; every element must be a ResolveInfo, because getView casts each item to that type.
     */
    List items;
    PackageManager packageManager;

    public AppListAdapter(Activity activity, List items,PackageManager packageManager) {
        super();
        this.activity = activity;
        this.items = items;
        this.packageManager = packageManager;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        AppViewHolder appHolder;

        // A new row is inflated only when no recycled view is passed in; its holder is stored as
        // the tag so later binds skip findViewById.
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.applist_item, null);

            appHolder = new AppViewHolder(this);
            appHolder.label = (TextView) view.findViewById(R.id.appname);
            view.setTag(appHolder);
        }
        else
            appHolder = (AppViewHolder) view.getTag();

        ResolveInfo info = (ResolveInfo) getItem(position);

        Drawable icon = info.loadIcon(packageManager);
        String label = (info.loadLabel(packageManager)).toString();

        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed here to 40
        // by 40 pixels.
        icon.setBounds(0, 0, 40, 40);
        appHolder.label.setCompoundDrawables(icon, null, null, null);
        appHolder.label.setCompoundDrawablePadding(10);
        appHolder.label.setText(label);
        return view;
    }

}
