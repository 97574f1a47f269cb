/*
 * Implements the launcher by starting DiagnosticLogsService with an explicit intent whose action
 * string alone selects the task. Both methods return as soon as startService is called, so nothing
 * here waits for the upload or export.
 */
package app.firmwareupdate

import android.content.Context
import android.content.Intent
import com.pririrex.minimed.service.DiagnosticLogsService

internal class DiagnosticLogsServiceController(private val appContext: Context) :
    DiagnosticLogsLauncher {

    override fun startLogUpload() {
        // A fresh intent is built on every call, and the service receives the action "upload" to
        // tell this request apart from an export.
        Intent(appContext, DiagnosticLogsService::class.java).let { serviceIntent ->
            serviceIntent.action = "upload"
            appContext.startService(serviceIntent)
        }
    }

    override fun startLogExport() {
        // Same as upload but with the action "export", again started through the application
        // context.
        Intent(appContext, DiagnosticLogsService::class.java).let { serviceIntent ->
            serviceIntent.action = "export"
            appContext.startService(serviceIntent)
        }
    }
}
