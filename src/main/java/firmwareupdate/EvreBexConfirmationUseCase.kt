/*
 * Maps the update confirmation procedure's events to ConfirmUpdateEvent stages and ends the stream
 * at the first terminal stage. confirmUpdate logs each event and passes errors through the shared
 * error transformer. It then maps each event by type. After a pump internal check it appends a
 * user confirmation stage, delayed by confirmationDelayInSeconds. takeUntil then completes the
 * stream and cancels the procedure.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import app.di.controller.RxTransformers
import io.reactivex.Flowable
import io.reactivex.functions.Predicate
import org.slf4j.LoggerFactory
import app.firmware.discard.ConfirmUpdateProcedure
import app.firmware.discard.UpdateConfirmationEvent
import java.util.concurrent.TimeUnit

class EvreBexConfirmationUseCase(
        private val confirmUpdateProcedure: ConfirmUpdateProcedure,
        private val firmwareUpdateErrorHandler: RxTransformers,
        private val confirmationDelayInSeconds: Int) {

    /**
     * The when covers both event types, so each procedure event yields exactly one stage and keeps
     * its status.
     */
    private fun toConfirmUpdateEvent(event: UpdateConfirmationEvent): ConfirmUpdateEvent = when (event.type) {
        UpdateConfirmationEvent.ConfirmationEventType.REQUESTED -> ConfirmUpdateEvent(ConfirmUpdateEvent.Stage.PUMP_INTERNAL_CHECK, event.status)
        UpdateConfirmationEvent.ConfirmationEventType.COMPLETED -> ConfirmUpdateEvent(ConfirmUpdateEvent.Stage.COMPLETED, event.status)
    }

    /**
     * Emits a single USER_CONFIRMATION event, built without a status, after the configured delay;
     * for example, a value of 5 gives a five second pause.
     */
    private fun createUserConfirmation(): Flowable<ConfirmUpdateEvent> = Flowable.just(
            ConfirmUpdateEvent(ConfirmUpdateEvent.Stage.USER_CONFIRMATION)
    ).delay(confirmationDelayInSeconds.toLong(), TimeUnit.SECONDS)

    fun confirmUpdate(): Flowable<ConfirmUpdateEvent> = confirmUpdateProcedure.confirmUpdate()
            .doOnNext { logger.debug("Confirmation event received: $it") }
            .doOnError { logger.warn("Error during eligibility check: ${it.message}") }
            .compose(firmwareUpdateErrorHandler.flowableTransformer())
            .map { toConfirmUpdateEvent(it) }
            .flatMap {
                when (it.stage) {
                    // The check is emitted at once and the delayed user confirmation follows it.
                    // If COMPLETED arrives during the delay, takeUntil ends the stream first and
                    // the confirmation is dropped.
                    ConfirmUpdateEvent.Stage.PUMP_INTERNAL_CHECK -> Flowable.just(it).concatWith(createUserConfirmation())
                    else -> Flowable.just(it)
                }
            }
            .takeUntil(Predicate<ConfirmUpdateEvent> {
                // takeUntil emits the matching event itself before completing.
                it.stage == ConfirmUpdateEvent.Stage.COMPLETED || it.stage == ConfirmUpdateEvent.Stage.USER_CONFIRMATION
            })
            .doOnNext { logger.debug("Produced confirmation event: $it") }
            .doOnComplete { logger.debug("Completed the update confirmation.") }

    companion object {
        private val logger = LoggerFactory.getLogger("RequestPumpFirmwareUpdateConfirmation")
    }
}
