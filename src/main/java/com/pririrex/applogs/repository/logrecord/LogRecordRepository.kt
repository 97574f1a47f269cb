/*
 * Adds, counts, pages and deletes log rows through the DAO from the database. Each new row's
 * recording time is the elapsed-time reading plus an offset. The offset is computed once, on the
 * first add, so that new times sort after every time already stored.
 */
package com.pririrex.applogs.repository.logrecord

import com.pririrex.applogs.repository.db.AppLogsDatabase
import com.pririrex.applogs.repository.db.dao.logrecord.LogRecordDao
import com.pririrex.applogs.repository.db.dao.logrecord.LogRecordEntity
import com.pririrex.applogs.utils.DateTimeProvider

internal class LogRecordRepository(
    dbInstance: AppLogsDatabase
) {

    private val logRecordDao: LogRecordDao = dbInstance.logRecordDao()

    // Offset that keeps new recording times above the latest stored one.
    private val recordingTimeStartingValue: Lazy<Long> = lazy {
        val now = DateTimeProvider.getElapsedRealTimeMillis()
        val lastAddedRecordingTime = logRecordDao.getMaxRecordingTime()
        // Example: the stored maximum is 5000 and the clock reads 1200. The offset is 5000 - 1200
        // + 1 = 3801, so the next add records 5001. When the clock is already at or past the
        // maximum, the offset is 0.
        if (now < lastAddedRecordingTime) {
            lastAddedRecordingTime - now + 1L
        } else {
            0L
        }
    }

    fun add(message: String): Long {
        val recordingTime: Long = recordingTimeStartingValue.value +
                DateTimeProvider.getElapsedRealTimeMillis()

        return logRecordDao.add(msg = message, recordingTime = recordingTime)
    }

    fun count(): Long {
        return logRecordDao.count()
    }

    fun getAllAsc(
        start: Long = 0L,
        offset: Int = 0,
        size: Int
    ): List<LogRecordEntity> {
        return logRecordDao.getWithOffsetAsc(
            start = start,
            offset = offset,
            size = size
        )
    }

    fun getLastRecordingTime(): Long {
        return logRecordDao.getMaxRecordingTime()
    }

    fun removeLogsBeforeTime(timestamp: Long) {
        logRecordDao.removeOlderThan(timestamp)
    }
}
