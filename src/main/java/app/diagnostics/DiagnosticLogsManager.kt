package app.diagnostics

import com.pririrex.applogs.ExportingStatus
import com.pririrex.applogs.UploadingStatus
import io.reactivex.Completable
import io.reactivex.j_2

/**
 * Toggles automatic uploading, exposes export and upload status streams, and runs export or upload
 * on demand.
 */
interface DiagnosticLogsManager {

    fun setAutoUploadingEnabled(enabled: Boolean)

    fun getExportingStatus(): j_2<ExportingStatus>

    fun getUploadingStatus(): j_2<UploadingStatus>


    fun export(): Completable


    fun isAutoUploadingEnabled(): Boolean


    fun upload(): Completable
}
