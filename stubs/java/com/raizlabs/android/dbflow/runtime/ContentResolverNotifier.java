/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.runtime;

import android.net.Uri;

import com.raizlabs.android.dbflow.config.FlowManager;

/** Tells the content resolver of a change to a table, under the given authority. */
public class ContentResolverNotifier {
    private final String authority;

    public ContentResolverNotifier(String authority) {
        this.authority = authority;
    }

    public void notifyTableChanged(String tableName) {
        String table = tableName.replace("`", "");
        FlowManager.getContext().getContentResolver()
                .notifyChange(Uri.parse("content://" + authority + "/" + table), null);
    }
}
