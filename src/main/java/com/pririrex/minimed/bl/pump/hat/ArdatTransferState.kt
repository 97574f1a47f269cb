package com.pririrex.minimed.bl.pump.hat

import app.platform.Optional2
import com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause
import com.pririrex.minimed.common.repository.Identity

/**
 * This ArdatTransferState is an immutable data class with a state of uploading of ARDAT file.
 *
 * @param state represents an internal state of this processing
 * @param failCauseOptional the cause of the failure in case of FAILED, otherwise empty
 */
@Identity(uuid = "d038e907-b19b-4443-8f2b-f46f1628b142")
data class ArdatTransferState(
    val state: TransferStatus,
    val failCauseOptional: Optional2<SnapshotUploadFailCause> = Optional2.empty()
) {
    /**
     * Use these factories to keep the rule that a cause is present exactly when the status is
     * FAILED. The public constructor does not check it.
     */
    companion object {
        @JvmStatic
        fun build(state: TransferStatus): ArdatTransferState {
            // A FAILED state must carry a cause, so FAILED is refused here and must go through
            // buildFailed.
            if (state == TransferStatus.FAILED) {
                throw IllegalArgumentException("Cannot create 'failed' upload status without arguments.")
            }
            return ArdatTransferState(state)
        }

        /**
         * This is the only factory that produces FAILED, and it always fills failCauseOptional.
         */
        @JvmStatic
        fun buildFailed(uploadFailCause: SnapshotUploadFailCause) =
            ArdatTransferState(TransferStatus.FAILED, Optional2.of(uploadFailCause))
    }

    /**
     * Represents different statuses of ARDAT transferring session.
     */
    enum class TransferStatus {
        /**
         * Initial state of the upload process.
         * No transferring process is running.
         */
        STANDBY,

        /**
         * Represents state of this upload process, which has started transferring but has not been completed yet.
         */
        INITIATED,

        /**
         * Represents state of this upload process after its cancellation has been requested.
         */
        CANCEL_REQUESTED,

        /**
         * Represents state of this upload process that has been completed successfully.
         */
        COMPLETED,

        /**
         * Represents state of this upload process which has been completed unsuccessfully.
         */
        FAILED
    }
}
