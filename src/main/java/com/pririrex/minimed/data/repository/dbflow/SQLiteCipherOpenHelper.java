/*
 * Supplies the key held by SecureStore as the SQLCipher secret when DBFlow opens the database
 * through this helper.
 */
package com.pririrex.minimed.data.repository.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;

import app.keystore.SecureStore;

/** Custom {@link SQLCipherOpenHelper} which provides the key manager's key as SQLCipher key. */
public class SQLiteCipherOpenHelper extends SQLCipherOpenHelper {

    private final SecureStore keyManager;

    public SQLiteCipherOpenHelper(
            DatabaseDefinition databaseDefinition, DatabaseHelperListener listener, SecureStore manager) {
        super(databaseDefinition, listener);
        this.keyManager = manager;
    }

    @Override
    protected String getCipherSecret() {
        // The key is read from SecureStore on every request rather than kept in a field.
        return keyManager.getDatabaseKey();
    }
}
