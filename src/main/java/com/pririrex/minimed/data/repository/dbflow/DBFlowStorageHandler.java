/*
 * Manages the encrypted DBFlow database and a health flag for it. initDataStorage registers the
 * database with FlowManager, using an open helper keyed from SecureStore.
 * checkDataStorageIntegrity runs DBFlow's integrity check and records corruption, and
 * deleteDataStorage removes the database file and shuts FlowManager down. All methods share the
 * status field, which starts as NO_ERROR and is reset only by clearLastError or setStatus. The
 * integrity check goes through FlowManager, so it relies on initDataStorage having run first.
 */
package com.pririrex.minimed.data.repository.dbflow;

import android.content.Context;

import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.ContentResolverNotifier;

import app.keystore.SecureStore;

import net.sqlcipher.database.SQLiteException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Handler for the DbFlow storage system. */
public class DBFlowStorageHandler implements DataStorageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger("DataStorageHandler");

    /**
     * Database name plus ".db", for example bleconnect_dbflow.db; deleteDataStorage removes only a
     * file of exactly this name.
     */
    static final String DATABASE_FILE_NAME = DBFlowDatabase.NAME + ".db";

    private final SecureStore keyManager;

    private final Context context;

    /**
     * Integrity checks only ever move this to DATABASE_CORRUPTION_DETECTED, never back.
     */
    private DataStorageStatus status = DataStorageStatus.NO_ERROR;

    DBFlowStorageHandler(Context context, SecureStore keyManager) {
        this.keyManager = keyManager;
        this.context = context;
    }

    @Override
    public DataStorageStatus checkDataStorageIntegrity() {
        try {
            // Either a false result or a SQLiteException marks corruption. The status
            // stays set after later clean checks until cleared explicitly.
            if (!FlowManager.isDatabaseIntegrityOk(DBFlowDatabase.NAME)) {
                LOGGER.error("Data corruption detected!");
                status = DataStorageStatus.DATABASE_CORRUPTION_DETECTED;
            }
        } catch (SQLiteException e) {
            LOGGER.error("Data corruption detected! ", e);
            status = DataStorageStatus.DATABASE_CORRUPTION_DETECTED;
        }
        // Returns the recorded status, so corruption found by an earlier check is still reported
        // even when this check passes.
        return status;
    }

    /**
     * Not part of DataStorageHandler; besides setStatus, this is the only way to return the status
     * to NO_ERROR.
     */
    public void clearLastError() {
        status = DataStorageStatus.NO_ERROR;
    }

    @Override
    public void deleteDataStorage() {
        // deleteDatabase returns false when the file is absent; that case is only logged, and
        // teardown still continues.
        if (!context.deleteDatabase(DATABASE_FILE_NAME)) {
            LOGGER.warn("Error while deleting database, file {} doesn't exist.", DATABASE_FILE_NAME);
        }
        // Runs even if the file was missing; afterwards initDataStorage has to be called again
        // before DBFlow is used.
        FlowManager.destroy();
    }

    @Override
    public DataStorageStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(DataStorageStatus status) {
        this.status = status;
    }

    @Override
    public void initDataStorage() {
        // The model notifier authority is the package name plus ".dbflow.authority". The open
        // helper lambda makes DBFlow open the database through SQLiteCipherOpenHelper with the
        // SecureStore key.
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseConfig(
                        new DatabaseConfig.Builder(DBFlowDatabase.class)
                                .modelNotifier(new ContentResolverNotifier(context.getPackageName() + ".dbflow.authority"))
                                .openHelper((databaseDefinition, databaseHelperListener) ->
                                        new SQLiteCipherOpenHelper(databaseDefinition, databaseHelperListener, keyManager)
                                ).build())
                .build());

        LOGGER.debug("Finished database initialization.");
    }
}
