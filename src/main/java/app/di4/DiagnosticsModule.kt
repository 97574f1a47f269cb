/*
 * Supplies the AppLogs singleton and exposes a FileLogExporter as the LogExporter, both from a
 * companion object.
 */
package app.di4

import app.di6.FileLogExporter
import app.di6.LogExporter
import com.pririrex.applogs.api.AppLogs

class DiagnosticsModule { companion object {

    fun getAppLogs(): AppLogs {
        return AppLogs.getInstance()
    }

    fun provideDiagnosticLogs(diagnosticLogsInternalStorage: FileLogExporter): LogExporter {
        return diagnosticLogsInternalStorage
    }
} }
