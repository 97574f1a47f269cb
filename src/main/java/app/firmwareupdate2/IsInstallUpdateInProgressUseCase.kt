/*
 * Reports whether the firmware engine is in the CONFIRM_UPDATE transfer state, reading only the
 * first state the engine emits.
 */
package app.firmwareupdate2

import app.di.controller.FotaSession
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import io.reactivex.Single
import org.slf4j.LoggerFactory

/**
 * Only the first state counts: a stream that emits IDLE and then CONFIRM_UPDATE gives false.
 */
class IsInstallUpdateInProgressUseCase(
    private val firmwareUpdateEngine: FotaSession,
) {
    // A failing or empty engine state stream counts as idle.
    fun isInstallInProgress(): Single<Boolean> =
        firmwareUpdateEngine.observeTransferProgress()
            .doOnError { logger.warn("Failed to observe engine state: ", it) }
            .onErrorReturnItem(FirmwareUpdateState.IDLE)
            .first(FirmwareUpdateState.IDLE)
            .map { it == FirmwareUpdateState.CONFIRM_UPDATE }

    companion object {
        private val logger = LoggerFactory.getLogger("IsInstallUpdateInProgressUseCase")
    }
}
