/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

public interface OpenHelper {
    DatabaseWrapper getDatabase();

    boolean isDatabaseIntegrityOk();

    void closeDB();
}
