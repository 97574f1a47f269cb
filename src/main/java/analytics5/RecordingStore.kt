package analytics5

import analytics.model.AnalyticRecordEntity

interface RecordingStore {

    fun getMaxRecordingTime(): Long

    fun count(): Long

    /**
     * Entries in the result may be null, so callers must check each one.
     */
    fun getRecordings(beforeTime: Long, maxCount: Int, offset: Int): List<AnalyticRecordEntity?>

    fun removeOlderThan(time: Long)

    fun add(json: String?, time: Long): Long

    fun updateRecording(uid: Long, json: Long)
}
