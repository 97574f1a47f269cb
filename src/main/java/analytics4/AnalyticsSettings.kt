/*
 * Reads and writes analytics settings as string key-value entries in the database's value store.
 * Each getter looks up its key and parses the stored string into its type, giving null when the
 * entry or its value is missing. Each setter writes the value's string form with
 * insert-or-replace, so the latest write for a key wins.
 */
package analytics4

import analytics.model.KeyValueRecordEntity2
import app.analytics5.SchedulerType
import com.pririrex.appanalytics.repository.AppAnalyticsDatabase
import analytics5.ValueStore

/**
 * Manages the app analytics settings stored in the database.
 *
 */
internal class AnalyticsSettings(database: AppAnalyticsDatabase) {
    private val settings: ValueStore = database.valueStore()

    /**
     * toLong throws NumberFormatException if the stored text is not a whole number that fits in a
     * Long.
     */
    val recordLifeTime: Long?
        get() = settings.get(LIFE_TIME_KEY)?.value?.toLong()

    val minimumRecordsToUpload: Int?
        get() = settings.get(MINIMUM_RECORDS_NUMBER_TO_UPLOAD)?.value?.toInt()

    val periodicClearingInterval: Long?
        get() = settings.get(PERIODIC_CLEARING_INTERVAL)?.value?.toLong()

    val periodicUploadingInterval: Long?
        get() = settings.get(PERIODIC_UPLOADING_INTERVAL)?.value?.toLong()

    val rsaPublicKey: String?
        get() = settings.get(RSA_PUBLIC_KEY)?.value

    /**
     * valueOf needs the exact enum name, which is what setSchedulerType writes; a stored string
     * that matches no constant makes this getter throw IllegalArgumentException.
     */
    val schedulerType: SchedulerType?
        get() = settings.get(SCHEDULER_TYPE)?.value?.let { SchedulerType.valueOf(it) }

    /**
     * toBoolean gives true only for "true", ignoring case; any other stored text reads as false,
     * not null.
     */
    val periodicUploadingEnabled: Boolean?
        get() = settings.get(PERIODIC_UPLOADING_ENABLED)?.value?.toBoolean()

    fun setPeriodicUploadingEnabled(enabled: Boolean) = settings.insertOrReplace(
        entity = KeyValueRecordEntity2(
            id = PERIODIC_UPLOADING_ENABLED,
            value = enabled.toString()
        )
    )

    fun setMinimumRecordsToUpload(count: Int) = settings.insertOrReplace(
        entity = KeyValueRecordEntity2(
            id = MINIMUM_RECORDS_NUMBER_TO_UPLOAD,
            value = count.toString()
        )
    )

    fun setPeriodicClearingInterval(interval: Long) = settings.insertOrReplace(
        entity = KeyValueRecordEntity2(
            id = PERIODIC_CLEARING_INTERVAL,
            value = interval.toString()
        )
    )

    fun setPeriodicUploadingInterval(interval: Long) = settings.insertOrReplace(
        entity = KeyValueRecordEntity2(
            id = PERIODIC_UPLOADING_INTERVAL,
            value = interval.toString()
        )
    )

    fun setRsaPublicKey(publicKey: String) = settings.insertOrReplace(
        entity = KeyValueRecordEntity2(
            id = RSA_PUBLIC_KEY,
            value = publicKey
        )
    )

    fun setSchedulerType(schedulerType: SchedulerType) = settings.insertOrReplace(
        entity = KeyValueRecordEntity2(
            id = SCHEDULER_TYPE,
            value = schedulerType.name
        )
    )

    /**
     * These strings are the stored ids, so changing one leaves entries written under the old id
     * unread.
     */
    private companion object {
        const val LIFE_TIME_KEY = "ANALYTICS_RECORD_LIFE_TIME"

        const val MINIMUM_RECORDS_NUMBER_TO_UPLOAD = "KEY_MINIMUM_RECORDS_NUMBER_TO_UPLOAD"

        const val PERIODIC_CLEARING_INTERVAL = "PERIODIC_CLEARING_INTERVAL"

        const val PERIODIC_UPLOADING_INTERVAL = "PERIODIC_UPLOADING_INTERVAL"

        const val PERIODIC_UPLOADING_ENABLED = "PERIODIC_UPLOADING_ENABLED"

        const val RSA_PUBLIC_KEY = "RSA_PUBLIC_KEY"

        const val SCHEDULER_TYPE = "KEY_SCHEDULER_TYPE"
    }
}
