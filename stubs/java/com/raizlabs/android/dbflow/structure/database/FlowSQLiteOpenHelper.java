/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/** Opens the database file, creates its tables on first open and reports to the listener. */
public class FlowSQLiteOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    protected final DatabaseDefinition databaseDefinition;
    private final DatabaseHelperListener listener;

    public FlowSQLiteOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), null,
                databaseDefinition.getDatabaseVersion());
        this.databaseDefinition = databaseDefinition;
        this.listener = listener;
    }

    @Override
    public DatabaseWrapper getDatabase() {
        return new DatabaseWrapper(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        for (ModelAdapter<?> adapter : databaseDefinition.getModelAdapters()) {
            db.execSQL(adapter.getCreationQuery());
        }
        if (listener != null) {
            listener.onCreate(wrapper);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (ModelAdapter<?> adapter : databaseDefinition.getModelAdapters()) {
            db.execSQL(adapter.getCreationQuery());
        }
        if (listener != null) {
            listener.onUpgrade(new DatabaseWrapper(db), oldVersion, newVersion);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (listener != null) {
            listener.onOpen(new DatabaseWrapper(db));
        }
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        try (Cursor cursor = getWritableDatabase().rawQuery("PRAGMA quick_check(1)", null)) {
            return cursor.moveToFirst() && "ok".equalsIgnoreCase(cursor.getString(0));
        }
    }

    @Override
    public void closeDB() {
        close();
    }
}
