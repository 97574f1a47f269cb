package com.pririrex.applogs.repository.db

import androidx.room.RoomDatabase
import com.pririrex.applogs.repository.db.dao.keyvalue.KeyValueRecordDao
import com.pririrex.applogs.repository.db.dao.logrecord.LogRecordDao

/**
 * The class responsible for accessing database and creation of its data access objects.
 */
internal abstract class AppLogsDatabase : RoomDatabase() {

    abstract fun keyValueRecordDao(): KeyValueRecordDao

    abstract fun logRecordDao(): LogRecordDao

    companion object {
        /**
         * Changing this name opens a new, empty database file and leaves the old one on disk.
         */
        const val DB_NAME = "app-logs-data.db"
    }
}
