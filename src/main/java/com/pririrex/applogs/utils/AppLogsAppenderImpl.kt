/*
 * Cuts each log record to at most maxLogRecordLength characters before storing it in the
 * repository; the limit is mutable, so it can change between calls.
 */
package com.pririrex.applogs.utils

import com.pririrex.applogs.MaxLogRecordSizeLimitedAppLogsAppender
import com.pririrex.applogs.repository.logrecord.LogRecordRepository

internal class AppLogsAppenderImpl(
   private val repository: LogRecordRepository,
    override var maxLogRecordLength: Int,
) : MaxLogRecordSizeLimitedAppLogsAppender {

    override fun addLogRecord(logRecord: String) {
        val logRecordTruncated: String = logRecord.take(maxLogRecordLength)

        repository.add(logRecordTruncated)
    }
}
