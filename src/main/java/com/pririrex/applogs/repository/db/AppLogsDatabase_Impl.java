/*
 * Room's implementation of the app logs database, holding log records and key-value records in two
 * tables. Each DAO is created lazily on first request and then reused. createOpenHelper builds the
 * open helper whose delegate creates the tables at schema version 1, checks an existing file
 * against the expected schema, and forwards create, open and destructive-migration events to the
 * registered callbacks. The invalidation tracker watches both tables, and clearAllTables empties
 * them in one transaction before compacting the file.
 */
package com.pririrex.applogs.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.pririrex.applogs.repository.db.dao.keyvalue.KeyValueRecordDao;
import com.pririrex.applogs.repository.db.dao.keyvalue.KeyValueRecordDao_Impl;
import com.pririrex.applogs.repository.db.dao.logrecord.LogRecordDao;
import com.pririrex.applogs.repository.db.dao.logrecord.LogRecordDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppLogsDatabase_Impl extends AppLogsDatabase {
    /**
     * volatile makes the double-checked locking in the getters work: a thread that reads a
     * non-null DAO also sees it fully built.
     */
    private volatile LogRecordDao _logRecordDao;

    private volatile KeyValueRecordDao _keyValueRecordDao;

    @Override
    public KeyValueRecordDao keyValueRecordDao() {
        if (_keyValueRecordDao != null) {
            return _keyValueRecordDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because two threads may both pass the first check;
                // only the first one creates the DAO.
                if(_keyValueRecordDao == null) {
                    _keyValueRecordDao = new KeyValueRecordDao_Impl(this);
                }
                return _keyValueRecordDao;
            }
        }
    }

    @Override
    public LogRecordDao logRecordDao() {
        if (_logRecordDao != null) {
            return _logRecordDao;
        } else {
            synchronized(this) {
                if(_logRecordDao == null) {
                    _logRecordDao = new LogRecordDao_Impl(this);
                }
                return _logRecordDao;
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version; the first hash given below must
        // equal the one stored in room_master_table, and Room compares them on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // recording_time is stored as an INTEGER, and AUTOINCREMENT ids are never reused,
                // even after old rows are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `recording_time` INTEGER NOT NULL)");
                // The text id is the primary key, so each key holds at most one value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_records` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash; INSERT OR REPLACE keeps a single row even
                // if the statement runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2952925bd993ddd517641a53d7e34499')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when Room migrates destructively; the tables go first, then callbacks learn
                // of it through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `log_records`");
                _db.execSQL("DROP TABLE IF EXISTS `key_value_records`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker set up before the callbacks
                // run, so a callback that queries or observes tables finds both ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null, primary key position, default and
                // origin; id is position 1 of the key, while message and recording_time have 0,
                // meaning outside the key.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLogRecords= new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                _columnsLogRecords.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLogRecords.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columnsLogRecords.put("recording_time", new androidx.room.util.TableInfo.Column("recording_time", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysLogRecords = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesLogRecords = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoLogRecords = new androidx.room.util.TableInfo("log_records", _columnsLogRecords, _foreignKeysLogRecords, _indicesLogRecords);
                // TableInfo.read builds the same description from the live database; any
                // difference in columns, foreign keys or indices fails validation with both
                // versions in the message, and Room refuses to open the database.
                final androidx.room.util.TableInfo _existingLogRecords = androidx.room.util.TableInfo.read(_db, "log_records");
                if (!_infoLogRecords.equals(_existingLogRecords)) {
                    return new RoomOpenHelper.ValidationResult(false, "log_records(com.pririrex.applogs.repository.db.dao.logrecord.LogRecordEntity).\n"
                            + " Expected:\n" + _infoLogRecords + "\n"
                            + " Found:\n" + _existingLogRecords);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsKeyValueRecords= new HashMap<String, androidx.room.util.TableInfo.Column>(2);
                _columnsKeyValueRecords.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsKeyValueRecords.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysKeyValueRecords = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesKeyValueRecords = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoKeyValueRecords = new androidx.room.util.TableInfo("key_value_records", _columnsKeyValueRecords, _foreignKeysKeyValueRecords, _indicesKeyValueRecords);
                final androidx.room.util.TableInfo _existingKeyValueRecords = androidx.room.util.TableInfo.read(_db, "key_value_records");
                if (!_infoKeyValueRecords.equals(_existingKeyValueRecords)) {
                    return new RoomOpenHelper.ValidationResult(false, "key_value_records(com.pririrex.applogs.repository.db.dao.keyvalue.KeyValueRecordEntity).\n"
                            + " Expected:\n" + _infoKeyValueRecords + "\n"
                            + " Found:\n" + _existingKeyValueRecords);
                }
                // Both tables matched, so the open goes on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2952925bd993ddd517641a53d7e34499", "e7fc0c7d88e45f0a267484cc35011bb4");
        // The helper opens the file under the configured name through the factory chosen in the
        // configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified of changes to these two tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_records","key_value_records");
    }

    @Override
    public void clearAllTables() {
        // Deletes must not run on the main thread; Room throws here unless main-thread queries
        // were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure rolls back and leaves neither table
            // half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log_records`");
            _db.execSQL("DELETE FROM `key_value_records`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes logged pages into the main
            // file so the VACUUM that follows can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converter classes its implementation needs, for Room
        // to check against the configured converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LogRecordDao.class, LogRecordDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(KeyValueRecordDao.class, KeyValueRecordDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs or auto-migrations exist, so this and the next method return empty
     * collections.
     */
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<Object>, Object> autoMigrationSpecs) {
        final List<androidx.room.migration.Migration> _autoMigrations = new ArrayList<androidx.room.migration.Migration>();
        return _autoMigrations;
    }
}
