package com.pririrex.appanalytics.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import analytics5.RecordingStore;
import dao.RecordingStoreImpl;
import analytics5.ValueStore;
import dao.ValueStoreImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database with two tables, analytic_records and key_value_records. createAllTables,
 * onValidateSchema, the invalidation tracker and clearAllTables must all list the same tables.
 */
public final class AppAnalyticsDatabase_Impl extends AppAnalyticsDatabase {
    private volatile RecordingStore analyticRecordDao;
    private volatile ValueStore keyValueRecordDao;

    /**
     * Double-checked lazy creation. The volatile field makes the unlocked first read see a fully
     * built DAO, and at most one instance is ever created.
     */
    public final RecordingStore recordingStore() {
        if (this.analyticRecordDao != null) {
            return this.analyticRecordDao;
        }
        else {
            synchronized (this) {
                if (this.analyticRecordDao == null) {
                    this.analyticRecordDao = new RecordingStoreImpl(this);
                }
                return this.analyticRecordDao;
            }
        }
    }

    public final void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `analytic_records`");
            database.execSQL("DELETE FROM `key_value_records`");
            super.setTransactionSuccessful();
        }
        catch (Throwable throwable) {
            // If anything fails, the transaction still ends and is rolled back unless it was
            // marked successful. Cleanup runs before the error is rethrown.
            super.endTransaction();
            // A FULL checkpoint moves WAL contents into the main file; the returned cursor is
            // closed at once.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
            throw throwable;
        }
        super.endTransaction();
        database.query("PRAGMA wal_checkpoint(FULL)").close();
        if (!database.inTransaction()) {
            database.execSQL("VACUUM");
        }
    }

    protected final InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no shadow tables or views. Only the two named tables trigger
        // invalidation.
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "analytic_records", "key_value_records");
    }

    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1. Raising it needs a manual migration or destructive fallback, because
        // getAutoMigrations returns none.
        RoomOpenHelper openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `analytic_records` (`id` INTE" +
                                "GER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT" +
                                " NOT NULL, `recording_time` INTEGER NOT NULL)"
                );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `key_value_records` (`id` TEXT" +
                                " NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))"
                );
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIM" +
                                "ARY KEY,identity_hash TEXT)"
                );
                // Row 42 stores the identity hash. It must equal the first hash passed to
                // RoomOpenHelper below, or opening an existing file fails the check.
                db.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash" +
                                ") VALUES(42, 'e15eed2ea022e0ef46cdb18cb6387b54')"
                );
            }

            // Drops both tables and tells every callback about the destructive migration;
            // room_master_table stays.
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `analytic_records`");
                db.execSQL("DROP TABLE IF EXISTS `key_value_records`");
                List<RoomDatabase.Callback> list = AppAnalyticsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onDestructiveMigration(db);
                    }
                }
            }

            public final void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = AppAnalyticsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onCreate(db);
                    }
                }
            }

            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker starts and before callbacks run, so
                // callbacks can use it.
                AppAnalyticsDatabase_Impl.this.mDatabase = db;
                AppAnalyticsDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = AppAnalyticsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onOpen(db);
                    }
                }
            }

            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the declared columns with what SQLite reports. Any difference in type,
            // nullability or key position stops opening with an Expected/Found message.
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> analyticRecordsAnalyticRecordEntityHashMapRR = new HashMap<String, TableInfo.Column>(3);
                analyticRecordsAnalyticRecordEntityHashMapRR
                        .put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                analyticRecordsAnalyticRecordEntityHashMapRR
                        .put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                analyticRecordsAnalyticRecordEntityHashMapRR.put(
                        "recording_time",
                        new TableInfo.Column("recording_time", "INTEGER", true, 0, null, 1)
                );
                Set<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                Set<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                TableInfo analyticRecordEntityTable = new TableInfo(
                        "analytic_records",
                        analyticRecordsAnalyticRecordEntityHashMapRR,
                        foreignKeys,
                        indices
                );
                TableInfo analyticRecordEntityTableFromDb = TableInfo.read(db, "analytic_records");
                if (!analyticRecordEntityTable.equals(analyticRecordEntityTableFromDb)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "analytic_records(com.pririrex.appanalytics.repository.entity." +
                                    "AnalyticRecordEntity).\n Expected:\n" +
                                    analyticRecordEntityTable + "\n Found:\n" +
                                    analyticRecordEntityTableFromDb);
                }
                HashMap<String, TableInfo.Column> keyValueRecordsKeyValueRecordEntityHashMapRR = new HashMap<String, TableInfo.Column>(2);
                keyValueRecordsKeyValueRecordEntityHashMapRR
                        .put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                keyValueRecordsKeyValueRecordEntityHashMapRR
                        .put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> foreignKeys2 = new HashSet<TableInfo.ForeignKey>(0);
                Set<TableInfo.Index> indices2 = new HashSet<TableInfo.Index>(0);
                TableInfo expectedTable = new TableInfo(
                        "key_value_records",
                        keyValueRecordsKeyValueRecordEntityHashMapRR,
                        foreignKeys2,
                        indices2
                );
                TableInfo actualTable = TableInfo.read(db, "key_value_records");
                if (!expectedTable.equals(actualTable)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "key_value_records(com.pririrex.appanalytics.repository" +
                                    ".entity.KeyValueRecordEntity).\n Expected:\n" +
                                    expectedTable + "\n Found:\n" +
                                    actualTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e15eed2ea022e0ef46cdb18cb6387b54", "1f51589f20f8d319a6f1fd9c662a1f5e");
        // Only context, name and callback are set here; the configured factory builds the actual
        // helper.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(databaseConfiguration.context)
                .name(databaseConfiguration.name)
                .callback(openCallback)
                .build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * Returns an empty list, so there are no auto-migrations.
     */
    public final List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> requiredTypeConverters = new HashMap<Class<?>, List<Class<?>>>();
        // Registers each DAO's converters so Room can check that they were supplied.
        requiredTypeConverters.put(RecordingStore.class, RecordingStoreImpl.getRequiredConverters());
        requiredTypeConverters.put(ValueStore.class, ValueStoreImpl.getRequiredConverters());
        return requiredTypeConverters;
    }

    /**
     * Same double-checked lazy pattern as analyticRecordDao, with at most one instance.
     */
    public final ValueStore valueStore() {
        if (this.keyValueRecordDao != null) {
            return this.keyValueRecordDao;
        }
        else {
            synchronized (this) {
                if (this.keyValueRecordDao == null) {
                    this.keyValueRecordDao = new ValueStoreImpl(this);
                }
                return this.keyValueRecordDao;
            }
        }
    }
}
