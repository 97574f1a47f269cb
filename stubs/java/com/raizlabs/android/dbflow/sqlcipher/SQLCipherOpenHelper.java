/*
 * Stand-in for DBFlow's SQLCipher open helper (com.raizlabs.android.dbflow.sqlcipher), which no
 * registry serves. SQLCipher's native part can't run on this host, so this helper hands on to
 * plain Android SQLite: the secret is asked for on every open, as the real helper does, but the
 * file is NOT encrypted.
 */
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteException;

public abstract class SQLCipherOpenHelper extends FlowSQLiteOpenHelper {

    public SQLCipherOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(databaseDefinition, listener);
    }

    /** The key the database file would be encrypted with. */
    protected abstract String getCipherSecret();

    @Override
    public DatabaseWrapper getDatabase() {
        if (getCipherSecret() == null) {
            throw new SQLiteException("No key to open the database");
        }
        return super.getDatabase();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        try {
            return super.isDatabaseIntegrityOk();
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage());
        }
    }
}
