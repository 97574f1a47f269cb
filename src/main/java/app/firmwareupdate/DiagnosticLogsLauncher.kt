/*
 * Declares two entry points that start diagnostic log upload or export.
 */
package app.firmwareupdate

interface DiagnosticLogsLauncher {
    fun startLogUpload()
    fun startLogExport()
}
