package com.pririrex.appanalytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.analytics5.AppAnalytics;
import asset.stream.Loader;

/**
 * Content provider that initializes app analytics. The static block must load the library before
 * the platform calls any of them, and providers are created before the application's onCreate.
 */
public final class AppAnalyticsAutoInitializer extends ContentProvider {
    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(801334122);
    }

    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        // Runs before the application's onCreate, so analytics is ready for the first event and
        // for jobs started in a new process.
        AppAnalytics.initialize(getContext());
        return true;
    }

    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder
    ) {
        return null;
    }

    public int update(
            Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs
    ) {
        return 0;
    }
}
