package com.pririrex.appanalytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import asset.stream.Loader;

/**
 * Content provider whose operations are all native. The static block must load the library before
 * the platform calls any of them, and providers are created before the application's onCreate.
 */
public final class AppAnalyticsAutoInitializer extends ContentProvider {
    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(801334122);
    }

    public final native int delete(Uri uri, String selection, String[] selectionArgs);

    public native String getType(Uri uri);

    public native Uri insert(Uri uri, ContentValues values);

    public native boolean onCreate();

    public native Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder
    );

    public native int update(
            Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs
    );
}
