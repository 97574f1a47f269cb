/*
 * Contract for exporting one diagnostic log for a user and app instance; implementations may throw
 * IOException.
 */
package app.di6

import diagnostics.DiagnosticLogData
import java.io.IOException

interface LogExporter {

    @Throws(IOException::class)
    fun export(userId: String, appInstanceId: String, logs: DiagnosticLogData)
}
