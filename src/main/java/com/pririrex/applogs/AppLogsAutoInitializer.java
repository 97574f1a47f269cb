package com.pririrex.applogs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import asset.stream.Loader;
import com.pririrex.applogs.api.AppLogs;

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
     * The provider only initializes the app logs at app start; it serves no data.
     */
    @Override
    public boolean onCreate() {
        // Runs before the application's onCreate, so the diagnostic logs store is ready for the
        // first log record and for jobs started in a new process.
        try {
            AppLogs.initialize(getContext());
            return true;
        } catch (InterruptedException e) {
            // Fetching the database key was interrupted: the logs store stays uninitialized.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
