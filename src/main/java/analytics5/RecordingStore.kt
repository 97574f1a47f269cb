package analytics5

import analytics.model.AnalyticRecordEntity

interface RecordingStore {

    fun getMaxRecordingTime(): Long

    fun count(): Long

    /**
     * Up to count records recorded at or after from, in id order, skipping the first offset.
     */
    fun getRecords(from: Long, offset: Int, count: Int): List<AnalyticRecordEntity>

    fun removeOlderThan(time: Long)

    fun add(event: String?, retentionPeriod: Long): Long

    fun updateRecording(uid: Long, json: Long)

    /** Deletes the records whose ids lie in from..to, both included. */
    fun deleteBetween(from: Long, to: Long)
}
