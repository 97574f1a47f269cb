/*
 * Turns the pump's update-confirmation stream into UpdateConfirmationEvent values. Each
 * RequestState becomes an event, and a FirmwareUpdateNotConfirmedException becomes a final
 * COMPLETED event whose status is derived from the exception's reason. Exchange and Bridarex
 * failures are wrapped in FirmwareUpdateException, and other errors pass through unchanged. The
 * logging hooks come after this error handling, so they see the substituted event or the wrapped
 * error.
 */
package app.firmware.discard

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareUpdateException
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateNotConfirmedException
import com.pririrex.minimed.bridarex.api.BridarexException
import app.firmware.discard.UpdateConfirmationEvent.ConfirmationEventType
import app.firmware.update.FirmwareUpdateExchange
import app.firmware.update.RequestState
import app.firmware2.FirmwareErrorCode
import io.reactivex.Flowable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConfirmUpdateProcedure(
    private val firmwareUpdatePumpApi: FirmwareUpdateExchange
) {

    /**
     * A pump refusal ends in a normal completion, not an error, so doOnComplete logs the same
     * message whether the update was confirmed or refused.
     */
    fun confirmUpdate(): Flowable<UpdateConfirmationEvent> =
        firmwareUpdatePumpApi.confirmUpdate()
            .doOnSubscribe { logger.debug("Waiting for the update confirmation from the pump.") }
            .map {
                // This when is an exhaustive expression, so a new RequestState value must be
                // mapped here before the code compiles.
                when (it) {
                    RequestState.REQUESTED -> UpdateConfirmationEvent(ConfirmationEventType.REQUESTED)
                    RequestState.CONFIRMED -> UpdateConfirmationEvent(ConfirmationEventType.COMPLETED, UpdateConfirmationStatus.CONFIRMED)
                }
            }
            .onErrorResumeNext { error: Throwable ->
                if (error.isNotConfirmed()) {
                    // Update was not confirmed, we map it to COMPLETED event containing error code.
                    val reason = (error as FirmwareUpdateNotConfirmedException).reason!!
                    // Example: reason BOLUS_IN_PROGRESS gives COMPLETED with status
                    // BOLUS_IN_PROGRESS, and Flowable.just completes the stream after that one
                    // event.
                    val status = reason.toConfirmationStatus()
                    Flowable.just(UpdateConfirmationEvent(ConfirmationEventType.COMPLETED, status))
                } else if (error.isObteTor()) {
                    // Map other tranfer errors to FirmwareUpdateException
                    Flowable.error(FirmwareUpdateException("Failed to confirm update on the pump", error))
                } else {
                    // Any other error, including one that is already a FirmwareUpdateException, is
                    // passed on unchanged.
                    Flowable.error(error)
                }
            }
            .doOnNext { logger.debug("Confirmation event received: $it.") }
            .doOnComplete { logger.info("Update confirmation completed.") }
            .doOnError { logger.warn("Failed to confirm update on the pump: ${it.message}") }

    /**
     * Maps each code to the status of the same name; as an exhaustive when, it needs a new branch
     * for every new FirmwareErrorCode value.
     */
    private fun FirmwareErrorCode.toConfirmationStatus(): UpdateConfirmationStatus =
        when (this) {
            FirmwareErrorCode.BACKUP_BATTERY_LEVEL_INSUFFICIENT -> UpdateConfirmationStatus.BACKUP_BATTERY_LEVEL_INSUFFICIENT
            FirmwareErrorCode.BATTERY_LEVEL_INSUFFICIENT -> UpdateConfirmationStatus.BATTERY_LEVEL_INSUFFICIENT
            FirmwareErrorCode.BLOCK_MODE_ENABLED -> UpdateConfirmationStatus.BLOCK_MODE_ENABLED
            FirmwareErrorCode.BOLUS_IN_PROGRESS -> UpdateConfirmationStatus.BOLUS_IN_PROGRESS
            FirmwareErrorCode.FOTA_NOT_POSSIBLE -> UpdateConfirmationStatus.FOTA_NOT_POSSIBLE
            FirmwareErrorCode.PLGM_SUSPENDED -> UpdateConfirmationStatus.PLGM_SUSPENDED
            FirmwareErrorCode.UNACKNOWLEDGED_ALARM -> UpdateConfirmationStatus.UNACKNOWLEDGED_ALARM
            FirmwareErrorCode.USER_CANCELLED -> UpdateConfirmationStatus.USER_CANCELLED
            FirmwareErrorCode.UNDEFINED_ERROR -> UpdateConfirmationStatus.UNDEFINED_ERROR
        }

    /**
     * Checks the same pair as isTransferError in TransferPackageProcedure, so both procedures wrap
     * the same failures.
     */
    private fun Throwable.isObteTor(): Boolean =
        this is ExchangeException || this is BridarexException

    private fun Throwable.isNotConfirmed(): Boolean =
        this is FirmwareUpdateNotConfirmedException

    private companion object {

        val logger: Logger = LoggerFactory.getLogger("ConfirmUpdateProcedure")
    }
}
