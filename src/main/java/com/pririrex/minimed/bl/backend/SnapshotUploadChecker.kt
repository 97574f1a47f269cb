/*
 * Reports whether a snapshot upload has been started by reading the stored SnapshotUploadStatus
 * and reducing its state to a boolean. Load errors are logged and still passed on to the
 * subscriber.
 */
package com.pririrex.minimed.bl.backend

import com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus

import com.pririrex.minimed.data.repository.TypedRepository

import io.reactivex.Single

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SnapshotUploadChecker constructor(private val identityRepository: TypedRepository) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("IsSnapshotUploadUseCase")
    }

    /**
     * True if a manual or automatic snapshot upload was initiated. False otherwise.
     * Falls back to [SnapshotUploadStatus.State.STANDBY] when no status is available.
     */
    fun observeUploadInitiated(): Single<Boolean> {
        // A missing status becomes STANDBY, so the result is false rather than an error. Only
        // MANUAL_INITIATED and AUTO_INITIATED give true.
        return identityRepository.get(SnapshotUploadStatus::class.java)
            .map { it.state }
            .toSingle(SnapshotUploadStatus.State.STANDBY)
            .map {
                listOf(
                    SnapshotUploadStatus.State.MANUAL_INITIATED,
                    SnapshotUploadStatus.State.AUTO_INITIATED
                ).contains(it)
            }
            .doOnError { error -> logger.error("Cannot load the snapshot upload status: ", error) }
    }

}
