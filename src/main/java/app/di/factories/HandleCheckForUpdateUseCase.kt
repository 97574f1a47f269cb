/*
 * Observes firmware update events from the supplied source, logs each one, and passes every event
 * through unchanged except COMPLETED events. A COMPLETED event first goes through a post-update
 * check. If the post-update step is done and the pump is up to date, the event is re-emitted as it
 * is. Otherwise the stored update steps are cleared, then the new summary is stored, and only then
 * is the event emitted. The resulting stream goes through toResultObservable with the error
 * classifier, which wraps it into DataResult values.
 */
package app.di.factories

import app.devices.DataResult
import app.devices.ErrorTypeClassifier
import app.devices.toResultObservable
import app.di.controller.FirmwareUpdateEvents
import app.di.repository.IsPostUpdateCompletedUseCase
import app.session2.ClearUpdateStepsUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

internal class HandleCheckForUpdateUseCase(
    private val storeCheckForUpdateSummaryUseCase: StoreCheckForUpdateSummaryUseCase,
    private val clearCheckUpdateFlowDataUseCase: ClearUpdateStepsUseCase,
    private val isPostUpdateCompletedUseCase: IsPostUpdateCompletedUseCase,
    private val errorMapper: ErrorTypeClassifier
) {
    /**
     * The opening Completable only writes a log line on each subscription. The state-change events
     * are subscribed after that Completable completes.
     */
    fun observeCheckForUpdate(
        firmwareUpdateInterface: FirmwareUpdateEvents
    ): Flowable<DataResult<FirmwareUpdateEvent>> =
        Completable.fromAction { logger.debug("Waiting for the update check completed.") }
            .andThen(
                firmwareUpdateInterface.observeStateChanges()
                    .doOnNext { logger.debug("Got update check event: {}", it) }
                    .doOnError { logger.warn("Error checking for update: ", it) }
                    .flatMap { event ->
                        when (event.eventType) {
                            // flatMap merges the inner streams. A COMPLETED event held back by the
                            // asynchronous check or store can therefore come out after events that
                            // arrived later.
                            FirmwareUpdateEvent.EventType.COMPLETED -> handleCompletedEvent(event)
                            else -> Flowable.just(event)
                        }
                    }
            )
            .toResultObservable(errorMapper)

    /**
     * The post-update flag is read before the event is examined. A failure while reading it ends
     * the stream with that error.
     */
    private fun handleCompletedEvent(event: FirmwareUpdateEvent): Flowable<FirmwareUpdateEvent> =
        isPostUpdateCompletedUseCase.isPostUpdateCompleted()
            .toFlowable()
            .flatMap { isPostUpdateCompleted ->
                // Without a result the mapper yields null, which fails the stream.
                val summary = event.checkForUpdateResult ?: return@flatMap null
                // Both conditions are needed to skip the reset. For example, if the post-update
                // step is done but the pump is not up to date, the steps are still cleared and the
                // summary is stored.
                if (isPostUpdateCompleted && summary.checkForUpdateSummary.isPumpUpToDate) {
                    Flowable.just(event)
                } else {
                    // Clearing runs first, and storing starts only after clearing completes. The
                    // event is emitted only once both have completed. A failure in either step
                    // replaces the event with an error.
                    clearCheckUpdateFlowDataUseCase.clearUpdateSteps()
                        .andThen(storeCheckForUpdateSummaryUseCase.storeCheckForUpdateSummary(summary.checkForUpdateSummary))
                        .doOnComplete { logger.debug("Invalidated Check For Update flow data.") }
                        .andThen(Flowable.just(event))
                }
            }

    companion object {
        private val logger = LoggerFactory.getLogger("HandleCheckForUpdateUseCase")
    }
}
