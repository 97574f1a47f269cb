package com.pririrex.applogs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import asset.stream.Loader;

/**
 * Auto initializer of the components used by AppLogs
 */
public final class AppLogsAutoInitializer extends ContentProvider {
    // Loads the native library that implements this class
    static {
        // The library must load before any native method below runs; every provider callback here
        // has its body in it.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-865618664);
    }

    /**
     * All provider callbacks are native, so their behavior, including any setup done at app start,
     * lives in the loaded library.
     */
    @Override
    public native boolean onCreate();

    @Override
    public native Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    @Override
    public native String getType(Uri uri);

    @Override
    public native Uri insert(Uri uri, ContentValues values);

    @Override
    public native int delete(Uri uri, String selection, String[] selectionArgs);

    @Override
    public native int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
