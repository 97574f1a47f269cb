/*
 * Answers once whether the firmware update engine is busy, by taking the first state that
 * observeTransferProgress emits and comparing it with IDLE.
 */
package app.di.factories

import app.di.controller.FotaSession
import app.errors.ThrowableMapper
import io.reactivex.Single
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import org.slf4j.LoggerFactory

class IsUpdateCheckOrDownloadingToPumpInProgressUseCase(
    private val firmwareUpdateEngine: FotaSession,
    private val throwableMapper: ThrowableMapper,
) {
    fun isUpdateCheckOrDownloadingToPumpInProgress(): Single<Boolean> =
        firmwareUpdateEngine.observeTransferProgress()
            .doOnError {
                logger.warn("Failed to observe engine state: ", it)
            }
            .onErrorReturnItem(FirmwareUpdateState.IDLE)
            .first(FirmwareUpdateState.IDLE)
            .map {
                it != FirmwareUpdateState.IDLE
            }

    companion object {
        private val logger = LoggerFactory.getLogger("IsUpdateCheckOrDownloadingToPumpInProgressUseCase")
    }
}
