/*
 * Keeps the time of the last marked upload in memory and writes it to the repository as
 * LastSnapshotUploadInfo, or writes NO_DATA when no upload has been marked.
 */
package app.syvador.periodic

import app.platform.Clock
import com.pririrex.minimed.bl.backend.model.LastSnapshotUploadInfo
import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Completable

class SnapshotUploadTracker(
    private val repository: TypedRepository,
    private val localTimeProvider: Clock,
) {

    /**
     * 0 means never marked; the value lives only in memory, so a new instance starts at 0 again.
     */
    private var lastUploadTime: Long = 0L

    fun markUploadTime(): Completable {
        return Completable.fromAction {
            // The clock is read when the Completable runs, not when markUploadTime is called.
            lastUploadTime = localTimeProvider.currentTimeMillis
        }
    }

    fun uploadLastSnapshotInfo(): Completable {
        // lastUploadTime is read when this method is called, so a mark that happens after the call
        // but before subscription is not stored.
        val uploadInfo = if (lastUploadTime == 0L)
            LastSnapshotUploadInfo.NO_DATA
        else
            LastSnapshotUploadInfo(lastUploadTime)

        return repository.add(uploadInfo).ignoreElement()
    }
}
