/*
 * Holds a row's label view so recycled rows avoid repeated view lookups.
 */
package com.welvelia.mstatusbar.adapter;

import android.widget.TextView;

class AppViewHolder {
    final AppListAdapter adapter;
    TextView label;

    AppViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
