package app.analytics4

import android.annotation.SuppressLint
import android.content.Context
import analytics4.AnalyticsRecords
import analytics4.AnalyticsSettings
import analytics4.AppAnalyticsDatabaseManager
import app.analytics.upload.AppAnalyticsUploadingManager
import app.analytics5.AppAnalytics
import app.analytics5.AppAnalyticsConfigurator
import app.analytics5.AppAnalyticsConfiguratorImpl
import app.analytics5.AppAnalyticsImpl
import com.pririrex.securerepositories.SecureRepositoryFactory
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * `AppAnalyticsHolder` is a singleton object responsible for initializing and providing
 * access to app analytics components, such as database-related operations and analytics
 * scheduling. It ensures that the components are only initialized once, even in a
 * multi-threaded environment, maintaining thread safety during initialization.
 */
@SuppressLint("StaticFieldLeak")
object AppAnalyticsHolder {
    /**
     * The log tag differs from the object name, so search logs by this string.
     */
    private val logger: Logger = LoggerFactory.getLogger("AppAnalyticsComponentsHolder")
    /**
     * These public lateinit fields throw UninitializedPropertyAccessException if read before
     * initialize has assigned them.
     */
    lateinit var analyticRecordRepository: AnalyticsRecords
    private lateinit var keyValueRepository: AnalyticsSettings
    lateinit var appAnalyticsSchedulerProvider: AppAnalyticsSchedulerProvider
    private lateinit var uploadingManager: AppAnalyticsUploadingManager
    lateinit var configurator: AppAnalyticsConfigurator
    lateinit var appAnalytics: AppAnalytics
    /**
     * Set at the start of initialization, not after it. If a constructor throws, the flag stays
     * true, later initialize calls do nothing, and the fields stay unassigned.
     */
    private val componentsInitialized = AtomicBoolean(false)

    /**
     * Returns [appAnalytics], failing with [IllegalStateException] if [initialize] has not been called yet.
     */
    fun requireAppAnalytics(): AppAnalytics {
        // Only appAnalytics is checked. It is the last field initialize assigns, so once it is set
        // the earlier components are set too.
        if (!::appAnalytics.isInitialized) {
            throw IllegalStateException("AppAnalytics components should be initialized, call AppAnalytics.initialize() before.")
        }
        return appAnalytics
    }

    /**
     * Initializes the components required for the application analytics workflow.
     *
     * This method ensures that the initialization of analytics components is performed only once
     * in a thread-safe manner. If the components are already initialized, the method does nothing.
     *
     * @param context The [Context] used for initializing secure repositories and database components.
     */
    fun initialize(context: Context) {
        synchronized(this) {
            // The lock already serializes callers. The compare-and-set flips the flag once, so
            // repeated calls skip the whole block.
            if (componentsInitialized.compareAndSet(false, true)) {
                // Both repositories read and write the same database instance created here.
                val secureRepositoryFactory = SecureRepositoryFactory(context)
                val appAnalyticsDatabase = AppAnalyticsDatabaseManager(
                    secureRepositoryFactory.createStorageSecureRepository()
                ).createDatabase(context)

                analyticRecordRepository = AnalyticsRecords(appAnalyticsDatabase)
                keyValueRepository = AnalyticsSettings(appAnalyticsDatabase)
                appAnalyticsSchedulerProvider = AppAnalyticsSchedulerProvider(context)
                // The configurator must exist before the uploading manager and AppAnalyticsImpl,
                // which both take it as a constructor argument.
                configurator = AppAnalyticsConfiguratorImpl(
                    keyValueRepository,
                    appAnalyticsSchedulerProvider
                )

                uploadingManager = AppAnalyticsUploadingManager(
                    analyticRecordRepository,
                    configurator
                )
                // Assigned last so requireAppAnalytics succeeds only after every other component
                // exists.
                appAnalytics = AppAnalyticsImpl(
                    configurator,
                    analyticRecordRepository,
                    uploadingManager
                )
                logger.debug("App analytics components initialized.")
            }
        }
    }
}
