/*
 * Reads whitelist.json from the app's external files directory as UTF-8 text. Any failure to open
 * or read it is logged and turned into an empty string.
 */
package periodic

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import org.slf4j.Logger
import org.slf4j.LoggerFactory

public class SimulatedWhitelistReader(private val context: Context) {
    
    public fun readWhitelist() : String {
        try {
            val file: File = File(this.context.getExternalFilesDir(null), "whitelist.json")
            // use closes the reader, and with it the file stream, even when readText throws.
            return BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use { it.readText() }
        } catch (t: Throwable) {
            LOGGER.error("Failed reading simulated whitelist", t)
            return ""
        }
    }
    
    private companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger("ReadSimulatedApprovedConfigurationsUseCase")
    }
}
