package app.di.component

import app.di6.LogExporter
import com.pririrex.applogs.api.AppLogs

/**
 * Dependency-injection component that exposes the app log store and its exporter.
 */
interface LogsComponent {
    /**
     * Provide instance of [AppLogs]
     */
    fun getAppLogs(): AppLogs

    /**
     * Provide instance of [LogExporter]
     */
    fun getLogsConfig(): LogExporter
}
