/*
 * Reports whether the firmware engine is checking for an update, using the first state its
 * transfer-progress stream emits. Errors are logged and treated as IDLE, so the Single gives false
 * instead of failing.
 */
package app.di.factories

import app.di.controller.FotaSession
import app.errors.ThrowableMapper
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import io.reactivex.Single
import org.slf4j.LoggerFactory

class IsUpdateCheckInProgressUseCase(
    private val firmwareUpdateEngine: FotaSession,
    private val throwableMapper: ThrowableMapper
) {
    fun isUpdateCheckInProgress(): Single<Boolean> {
        // An empty stream also defaults to IDLE and gives false. Only CHECK_FOR_UPDATE maps to
        // true.
        return firmwareUpdateEngine.observeTransferProgress()
            .doOnError { logger.warn("Failed to observe engine state: ", it) }
            .onErrorReturnItem(FirmwareUpdateState.IDLE).first(FirmwareUpdateState.IDLE)
            .map { it == FirmwareUpdateState.CHECK_FOR_UPDATE }
    }

    companion object {
        private val logger = LoggerFactory.getLogger("IsUpdateCheckInProgressUseCase")
    }
}
