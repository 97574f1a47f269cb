/*
 * Builds the app-logs component graph once and exposes it through appLogs and appLogsManager.
 * initialize first sets up file logging, then reads a key from secure storage and opens an
 * encrypted Room database with it. It then builds the repositories over that database and the
 * upload, export and cleaning managers, and finally starts the manager. Both lateinit fields can
 * only be read after initialize has finished; reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.pririrex.applogs

import android.content.Context
import androidx.room.Room
import com.pririrex.applogs.api.AppLogs
import com.pririrex.applogs.api.AppLogsImpl
import com.pririrex.applogs.clean.AppLogsCleaningManager
import com.pririrex.applogs.configuration.AppLogsConfiguratorImpl
import com.pririrex.applogs.dispatch.export.AppLogsExportingManager
import com.pririrex.applogs.dispatch.upload.AppLogsUploadingManager
import com.pririrex.applogs.job.JobManager
import com.pririrex.applogs.repository.db.AppLogsDatabase
import com.pririrex.applogs.repository.db.DatabaseKeyManager
import com.pririrex.applogs.repository.keyvalue.KeyValueRepository
import com.pririrex.applogs.repository.logrecord.LogRecordRepository
import com.pririrex.applogs.utils.AppLogsAppenderImpl
import com.pririrex.applogs.utils.internallogger.Logger
import com.pririrex.applogs.utils.internallogger.LogsExternalStorage
import com.pririrex.securerepositories.SecureRepositoryFactory
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import java.util.concurrent.atomic.AtomicBoolean

internal object AppLogsComponentsHolder {

    private const val APP_LOGS_DATA_DATABASE_NAME = "app-logs-data.db"

    /**
     * Set only after every component is built. If a step throws, it stays false, and a later call
     * rebuilds everything from the start.
     */
    private val isAlreadyInitialized = AtomicBoolean(false)

    /**
     * Assigned after appLogsManager.initialize(), so it always wraps a manager that has already
     * been started.
     */
    internal lateinit var appLogs: AppLogs
    lateinit var appLogsManager: AppLogsManager

    @Throws(InterruptedException::class)
    fun initialize(context: Context) {
        // Locking the object makes concurrent first calls wait, so only one thread builds the
        // graph. The flag check on its own would let two threads both see false.
        synchronized(AppLogsComponentsHolder) {
            if (!isAlreadyInitialized.get()) {
                configureFileLogging(context)
                val secureRepositoryFactory = SecureRepositoryFactory(context)
                val storageSecureRepository = secureRepositoryFactory.createStorageSecureRepository()
                val databaseKeyManager = DatabaseKeyManager(storageSecureRepository)
                // The key has to exist before the database opens, so the secure repository and key
                // manager are created first.
                val appLogsDatabase = initDatabase(context, databaseKeyManager)
                val keyValueRepository = KeyValueRepository(appLogsDatabase)
                val logRecordRepository = LogRecordRepository(appLogsDatabase)
                val appLogsAppender = AppLogsAppenderImpl(logRecordRepository, 524288)
                val workManager = JobManager(context)
                // The same JobManager instance goes to both the configurator and AppLogsManager,
                // so both of them schedule through one object.
                val appLogsConfigurator = AppLogsConfiguratorImpl(keyValueRepository, appLogsAppender, workManager)
                val appLogsUploadingManager = AppLogsUploadingManager(logRecordRepository, appLogsConfigurator,
                    keyValueRepository)
                val appLogsExportingManager = AppLogsExportingManager(logRecordRepository, appLogsConfigurator)
                val appLogsCleaningManager = AppLogsCleaningManager(logRecordRepository, appLogsConfigurator)
                appLogsManager = AppLogsManager(
                    appLogsUploadingManager,
                    appLogsExportingManager,
                    appLogsCleaningManager,
                    workManager,
                    appLogsConfigurator
                )
                // Runs before appLogs is assigned, so AppLogsImpl receives a manager that is
                // already started.
                appLogsManager.initialize()
                appLogs = AppLogsImpl(appLogsManager, appLogsConfigurator)
                isAlreadyInitialized.set(true)
            }
        }
    }

    private fun configureFileLogging(context: Context) {
        val externalStorage = LogsExternalStorage(context)
        Logger.addStorage(externalStorage)
    }

    // Opens the encrypted database with the key from the secure storage
    @Throws(InterruptedException::class)
    private fun initDatabase(context: Context, databaseKeyManager: DatabaseKeyManager): AppLogsDatabase {
        // An InterruptedException declared here propagates out of initialize and leaves
        // isAlreadyInitialized false.
        val databaseKey = databaseKeyManager.getDatabaseKey()
        // allowMainThreadQueries lifts Room's main-thread check. The SQLCipher factory opens the
        // file with the key's bytes, so every start needs the same key to read existing records.
        return Room.databaseBuilder(context, AppLogsDatabase::class.java, APP_LOGS_DATA_DATABASE_NAME)
            .allowMainThreadQueries()
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(databaseKey.toCharArray())))
            .build()
    }
}
