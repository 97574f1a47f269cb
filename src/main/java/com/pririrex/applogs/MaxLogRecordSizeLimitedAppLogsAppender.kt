package com.pririrex.applogs

/**
 * An appender that cuts each record to [maxLogRecordLength] characters.
 */
interface MaxLogRecordSizeLimitedAppLogsAppender : AppLogsAppender {
    var maxLogRecordLength: Int
}
