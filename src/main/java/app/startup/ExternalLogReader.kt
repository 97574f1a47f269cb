/*
 * Copies each line of a fixed file in the app's external files directory into the debug log, so
 * outside log content shows up in the app's own log.
 */
package app.startup

import android.content.Context
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ExternalLogReader {

    fun readExternalLogFile(context: Context) {
        // Any failure, including a missing file or absent external storage, is logged instead of
        // thrown.
        return try {
            val inputStream = File(context.getExternalFilesDir(null), "logs_to_read.log").inputStream()
            inputStream.bufferedReader(charset = Charsets.UTF_8).forEachLine {
                logger.debug("Simulated log message $it")
            }
        } catch (e: Throwable) {
            logger.error("Failed reading & logging external file content", e)
        }
    }

    private companion object {
        val logger: Logger = LoggerFactory.getLogger("LogMessagesFromExternalFileUseCase")
    }
}
