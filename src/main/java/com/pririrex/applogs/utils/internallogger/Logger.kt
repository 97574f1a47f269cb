/*
 * Gives out tagged loggers that, in debug builds only, turn each message into a timestamped line
 * and append it to a shared file store. Logger.get creates an InternalLogger bound to whatever
 * storage addStorage set most recently. Each level method checks BuildConfig.DEBUG, builds the
 * line with generateMsg and passes it to writeToFile. With no storage the file step does nothing.
 */
package com.pririrex.applogs.utils.internallogger

import android.util.Log
import com.pririrex.applogs.BuildConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class Logger(private val externalStorage: LogsExternalStorage?) {

    abstract fun debug(message: String)

    abstract fun error(message: String, throwable: Throwable?)

    abstract fun warning(message: String)

    protected fun writeToFile(msg: String) {
        externalStorage?.write(msg)
    }

    companion object {

        /**
         * Shared by every logger that get creates afterwards; each addStorage call replaces the
         * previous value.
         */
        private var logsStorage: LogsExternalStorage? = null

        fun get(tag: String): Logger {
            // The storage is captured when the logger is created, so a later addStorage does not
            // reach loggers that already exist.
            return InternalLogger(tag, logsStorage)
        }

        fun addStorage(logsExternalStorage: LogsExternalStorage) {
            logsStorage = logsExternalStorage
        }
    }

    class InternalLogger(
            private val tag: String,
            externalStorage: LogsExternalStorage?
    ) : Logger(externalStorage) {

        private val logTimeFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())

        override fun debug(message: String) {
            // Release builds return here, so nothing reaches logcat or the file.
            if (!BuildConfig.DEBUG)
                return

            Log.d(tag, message)
            val logMessage = generateMsg(LEVEL_DEBUG, tag, message)

            writeToFile(logMessage)
        }

        override fun error(message: String, throwable: Throwable?) {
            if (!BuildConfig.DEBUG)
                return

            // The throwable's localized message becomes the trailing extra part; a null throwable
            // or null message gives a line without it.
            val logMessage = generateMsg(LEVEL_ERROR, tag, message, throwable?.localizedMessage)

            writeToFile(logMessage)
        }

        override fun warning(message: String) {
            if (!BuildConfig.DEBUG)
                return

            Log.d(tag, message)
            val logMessage = generateMsg(LEVEL_WARNING, tag, message)

            writeToFile(logMessage)
        }

        /**
         * Example: level DEBUG, name Net, message started gives "[dd/MM/yyyy HH:mm:ss] [DEBUG]
         * Net: started" plus a newline; with extra timeout the line ends "started: timeout". The
         * capacity of 256 is only the starting size, and longer messages grow the builder.
         */
        private fun generateMsg(level: String, name: String, message: String, extra: String? = null): String {

            val time = logTimeFormatter.format(Date())

            return StringBuilder(256).apply {
                append('[')
                append(time)
                append(']')
                append(' ')
                append('[')
                append(level)
                append(']')
                append(' ')
                append(name)
                append(':')
                append(' ')
                append(message)
                if (null != extra) {
                    append(':')
                    append(' ')
                    append(extra)
                }
                // The trailing newline keeps each appended message on its own line in the file.
                append('\n')
            }.toString()
        }

        companion object {

            private const val LEVEL_DEBUG = "DEBUG"
            private const val LEVEL_ERROR = "ERROR"
            private const val LEVEL_WARNING = "WARNING"
        }
    }
}
