/*
 * Stores analytics events as records in the database's recording store, and reads, counts and
 * deletes them. Each added record is stamped with retentionPeriod, which is elapsed realtime plus
 * an offset. The offset is computed once, lazily, from the newest stored recording time.
 */
package analytics4

import analytics.model.AnalyticRecordEntity
import app.analytics5.AnalyticsEvent
import app.crypto.Clock
import com.pririrex.appanalytics.repository.AppAnalyticsDatabase
import analytics5.RecordingStore

/**
 * Manages the storage for [AnalyticsEvent]s into the database.
 *
 */
class AnalyticsRecords (
    private val database: AppAnalyticsDatabase
) {
    private val records: RecordingStore = database.recordingStore()

    // Offset that keeps new recording times after the latest stored one.
    private val retentionOffset: Lazy<Long> = lazy {
        val now = Clock.elapsedRealtime()
        val recordingTime = maxRecordingTime
        // If the newest stored time is 5000 and now is 3000, the offset is 3000 - 5000 negated
        // plus 1, that is 2001, so the first new time is 5001; if now has already passed the
        // newest time, the offset is 0.
        if (now < recordingTime) recordingTime - now + 1L else 0L
    }

    private val maxRecordingTime: Long
        get() = records.getMaxRecordingTime()

    fun addEvent(event: AnalyticsEvent): Long = records.add(
        event = event.toRecord(),
        retentionPeriod = retentionPeriod
    )

    fun countRecords(): Long = records.count()

    fun loadRecords(from: Long = 0L, offset: Int = 0, count: Int): List<AnalyticRecordEntity> = records.getRecords(
        from = from,
        offset = offset,
        count = count
    )

    val retentionPeriod: Long
        get() = retentionOffset.value + Clock.elapsedRealtime()

    fun purgeOlderThan(timestamp: Long) = records.removeOlderThan(timestamp)

    fun deleteRange(from: Long, to: Long) = records.deleteBetween(
        from = from,
        to = to
    )

}
