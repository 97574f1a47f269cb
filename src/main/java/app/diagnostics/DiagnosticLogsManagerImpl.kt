/*
 * Implements DiagnosticLogsManager by handing each call to AppLogs. The auto-upload flag is read
 * and written through its configurator, and the status streams are passed through unchanged.
 * Export and upload wrap AppLogs' Completables with logging for start, failure and completion.
 */
package app.diagnostics

import com.pririrex.applogs.ExportingStatus
import com.pririrex.applogs.UploadingStatus
import com.pririrex.applogs.api.AppLogs
import io.reactivex.Completable
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

class DiagnosticLogsManagerImpl(
    private val appLogs: AppLogs
) : DiagnosticLogsManager {

    override fun setAutoUploadingEnabled(enabled: Boolean) {
        appLogs.getConfigurator().setIsAutoUploadingEnabled(enabled)
    }

    override fun getExportingStatus(): Flowable<ExportingStatus> {
        return appLogs.exportingStatus()
    }

    override fun getUploadingStatus(): Flowable<UploadingStatus> {
        return appLogs.uploadingStatus()
    }


    /**
     * Nothing runs when export() is called: AppLogs starts the export and the log lines are
     * written only when the caller subscribes. A failure is logged at debug level and still
     * reaches the subscriber.
     */
    @Suppress("CheckResult")
    override fun export(): Completable {
        return appLogs
            .export()
            .doOnSubscribe { logger.debug("The diagnostic logs exporting started.") }
            .doOnError { logger.debug("The diagnostic logs exporting failed: ", it) }
            .doOnComplete { logExportCompleted() }
    }

    override fun isAutoUploadingEnabled(): Boolean {
        return appLogs.getConfigurator().isAutoUploadingEnabled
    }

    /**
     * Works like export(), but a failed upload is logged at error level rather than debug.
     */
    @Suppress("CheckResult")
    override fun upload(): Completable {
        return appLogs
            .upload()
            .doOnSubscribe { logger.debug("The diagnostic logs uploading started.") }
            .doOnError { logger.error("The diagnostic logs uploading failed: ", it) }
            .doOnComplete { logUploadCompleted() }
    }

    private fun logExportCompleted() {
        logger.debug("The diagnostic logs exporting completed.")
    }

    private fun logUploadCompleted() {
        logger.debug("The diagnostic logs uploading completed.")
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DiagnosticLogsManagerImpl")
    }
}
