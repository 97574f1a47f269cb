/*
 * Saves each diagnostic log as a JSON file under the app's external files directory, as a
 * LogExporter. export builds the remote-log object through DiagnosticLogBuilder and serialises it
 * with Gson. It then writes the JSON into a per-export folder named from the log's dispatch start
 * time, creating folders as needed. A later log with the same dispatch time and tag writes to the
 * same file.
 */
package app.di6

import android.content.Context
import com.google.gson.Gson
import diagnostics.DiagnosticLogData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class FileLogExporter(
    appContext: Context,
    private val diagnosticLogsTransformer: DiagnosticLogBuilder,
    private val gson: Gson
): LogExporter {

    /**
     * The root for all exports is fixed when the exporter is constructed, so every export folder
     * lands beneath this one directory.
     */
    private val logDirectory: File = File(appContext.getExternalFilesDir(null), "diagnostic logs")

    private fun ensureSubdirectory(subDir: String): File {
        // The root is checked first and then the subfolder; an IOException from either stops the
        // write before any file is opened.
        val rootDir = ensureDirectory(logDirectory)
        return ensureDirectory(File(rootDir, subDir))
    }

    private fun ensureDirectory(dir: File): File
    {
        // An existing path is returned unchanged; otherwise mkdirs creates it along with any
        // missing parents, and a failure throws IOException.
        if (dir.exists())
        {
            return dir
        }
        else if (!dir.mkdirs())
        {
            throw IOException("Cannot create dir: " + logDirectory.absolutePath)
        }
        return dir
    }

    private fun exportFolderName(exportId: String): String
    {
        return "export_$exportId"
    }

    private fun logFileName(tag: String): String
    {
        return "minimed-app_$tag.exp"
    }

    private fun serializeLog(userId: String, appInstanceId: String, logs: DiagnosticLogData): String
    {
        val outputLog = diagnosticLogsTransformer.buildLog(userId, appInstanceId, logs)
        return gson.toJson(outputLog)
    }

    @Throws(IOException::class)
    private fun writeLog(userId: String, appInstanceId: String, logs: DiagnosticLogData)
    {
        // Example: a dispatch start time of "1700" puts the file in folder export_1700, with the
        // file name taken from the log's tag.
        val exportDirectory = ensureSubdirectory(exportFolderName(logs.dispatchStartingTime))

        val outputFile = File(exportDirectory, logFileName(logs.tag))
        val json = serializeLog(userId, appInstanceId, logs)
        // FileOutputStream truncates an existing file, so a repeated export replaces the earlier
        // content; use closes the writer even if write throws.
        OutputStreamWriter(FileOutputStream(outputFile), StandardCharsets.UTF_8).use { outputStream -> outputStream.write(json) }
    }

    @Throws(IOException::class)
    override fun export(userId: String, appInstanceId: String, logs: DiagnosticLogData)
    {
        writeLog(userId, appInstanceId, logs)
    }
}
