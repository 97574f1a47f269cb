/*
 * Declares the diagnostic-log controls: the auto-upload flag, export and upload status streams,
 * and on-demand export and upload as Completables.
 */
package app.diagnostics

import com.pririrex.applogs.ExportingStatus
import com.pririrex.applogs.UploadingStatus
import io.reactivex.Completable
import io.reactivex.Flowable

interface DiagnosticLogsManager {

    fun setAutoUploadingEnabled(enabled: Boolean)

    fun getExportingStatus(): Flowable<ExportingStatus>

    fun getUploadingStatus(): Flowable<UploadingStatus>


    fun export(): Completable


    fun isAutoUploadingEnabled(): Boolean


    fun upload(): Completable
}
