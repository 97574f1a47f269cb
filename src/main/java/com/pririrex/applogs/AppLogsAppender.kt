package com.pririrex.applogs

/**
 * Receives the formatted log records that are stored as diagnostic logs.
 */
interface AppLogsAppender {
    fun addLogRecord(logRecord: String)
}
