/*
 * Turns the confirm-update events from a FirmwareUpdateEvents source into DataResult values. For
 * each event, it first stores the event's stage, then stores its confirmation status if there is
 * one, and only then passes the event on. Any error is logged and converted by toResultObservable
 * using errorMapper.
 */
package app.firmwareupdate2

import app.devices.DataResult
import app.devices.ErrorTypeClassifier
import app.devices.toResultObservable
import app.di.controller.FirmwareUpdateEvents
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

class HandleConfirmUpdateUseCase(
    private val storeUpdateConfirmationStatusUseCase: StoreUpdateConfirmationStatusUseCase,
    private val storeUpdateStageUseCase: StoreUpdateStageUseCase,
    private val errorMapper: ErrorTypeClassifier,
) {
    /**
     * The debug line is logged once on subscription, before the event stream is subscribed to. A
     * failed store ends the stream with that error.
     */
    fun observeConfirmUpdates(firmwareUpdateInterface: FirmwareUpdateEvents): Flowable<DataResult<ConfirmUpdateEvent>> =
        Completable.fromAction { logger.debug("Waiting for the update confirmation completed.") }
            .andThen(
                firmwareUpdateInterface.observeConfirmUpdate()
                    .doOnNext { logger.debug("Got update confirmation event: $it") }
                    .doOnError { logger.warn("Error confirming the update: ", it) }
                    .flatMap { storeUpdateStage(it) }
                    .flatMap { handleConfirmationStatus(it) }
            ).toResultObservable(errorMapper)

    // The confirmation status is stored only when the event carries one.
    private fun handleConfirmationStatus(event: ConfirmUpdateEvent): Flowable<ConfirmUpdateEvent> =
        event.status?.let {
            // Because of andThen, the event is emitted only after the status write completes.
            storeUpdateConfirmationStatusUseCase.storeConfirmationStatus(it)
                .andThen(Flowable.just(event))
        } ?: Flowable.just(event)

    private fun storeUpdateStage(event: ConfirmUpdateEvent): Flowable<ConfirmUpdateEvent> =
        storeUpdateStageUseCase.storeStage(event.stage)
            .andThen(Flowable.just(event))

    companion object {
        private val logger = LoggerFactory.getLogger("HandleConfirmUpdateUseCase")
    }
}
