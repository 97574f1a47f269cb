package com.pririrex.applogs.repository.db.dao.logrecord

/**
 * Access to the log records table.
 */
internal interface LogRecordDao {

    /** Adds a record and returns its id. */
    fun add(msg: String, recordingTime: Long): Long

    fun count(): Long

    /** The latest recording time, 0 for an empty table. */
    fun getMaxRecordingTime(): Long

    /** Up to size records with an id above start, in id order, skipping the first offset. */
    fun getWithOffsetAsc(start: Long, offset: Int, size: Int): List<LogRecordEntity>

    fun removeOlderThan(recordingTime: Long)
}
