/*
 * Appends log lines to a fixed file inside an app-specific directory on external storage, creating
 * the directory when it is first needed. Each write opens the file in append mode, writes the text
 * and closes it. Any exception is swallowed, so callers never see a logging failure.
 */
package com.pririrex.applogs.utils.internallogger

import android.content.Context
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

class LogsExternalStorage(appContext: Context) {

    /**
     * Only the path is resolved here; createDir makes the directory lazily on each write.
     */
    private val internalLogsDir: File = File(appContext.getExternalFilesDir(null),
        EXTERNAL_LOGS_ROOT_DIR
    )

    fun write(msg: String) {

        try {
            val dir = createDir(internalLogsDir)
            val file = File(dir, EXTERNAL_LOGS_FILE)

            BufferedWriter(FileWriter(file, true)).use { bw -> bw.append(msg) }
        } catch (err: Exception) {
            // failures while writing the log file are ignored
        }
    }

    @Throws(IOException::class)
    private fun createDir(file: File): File {

        // An existing directory is reused; mkdirs also creates missing parents, and a false result
        // becomes an IOException that write swallows.
        if (file.exists())
            return file

        if (!file.mkdirs())
            throw IOException("Cannot create dir: ${internalLogsDir.absolutePath}")

        return file
    }

    companion object {
        private const val EXTERNAL_LOGS_ROOT_DIR = "app_logs_submodule"
        private const val EXTERNAL_LOGS_FILE = "logs.log"
    }
}
