package com.pririrex.applogs.exception

/**
 * The exception is thrown when app logs exporting/uploading is already in progress.
 */
class AppLogsJobInPendingException : Exception(ERROR_MESSAGE) {
    companion object {
        /**
         * One message covers both exporting and uploading, so callers cannot tell which one is
         * running.
         */
        private const val ERROR_MESSAGE = "AppLogs exporting/uploading currently in progress!"
    }
}
