/*
 * Takes one reading of the session's transfer progress stream and reports whether it is in the
 * TRANSFER_PACKAGE state.
 */
package app.di.factories2

import app.di.controller.FotaSession
import app.errors.ThrowableMapper
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import io.reactivex.Single
import org.slf4j.LoggerFactory

class IsDownloadingInProgressUseCase(
    private val firmwareUpdateEngine: FotaSession,
    private val throwableMapper: ThrowableMapper,
) {

    fun isDownloadingInProgress(): Single<Boolean> {
        // Errors are logged and replaced by IDLE, and an empty stream also yields IDLE, so both
        // give false. The Single resolves on the first emitted state, so it waits until the stream
        // emits or ends.
        return firmwareUpdateEngine.observeTransferProgress()
            .doOnError { LOGGER.warn("Failed to observe engine state: ", it) }
            .onErrorReturnItem(FirmwareUpdateState.IDLE)
            .first(FirmwareUpdateState.IDLE)
            .map { it == FirmwareUpdateState.TRANSFER_PACKAGE }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger("IsDownloadingInProgressUseCase")
    }
}
