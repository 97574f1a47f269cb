/*
 * Runs a pump firmware update check and reports its progress as a stream of events. Each call to
 * checkForUpdate builds a fresh subject for stage events and a result chain. The chain discards an
 * unfinished transfer, checks eligibility, obtains a command, invokes the installer and maps the
 * outcome to a summary. Stages push events into the subject as they are reached, and the chain
 * ends with one COMPLETED event unless it fails. The two are merged, and the stream ends when the
 * chain terminates.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateInfo
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent.EventType
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.UpdateCheckResult
import app.di.controller.FirmwareUpdateInstaller
import app.di.controller.RxTransformers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import org.slf4j.LoggerFactory
import app.firmware.discard.CheckEligibilityProcedure
import app.firmware.discard.FirmwareUpdateInfo2
import app.platform2.ElapsedRealtimeClock

/**
 * Runs the firmware update check flow:
 * 1. Discards the package on the pump if the last transfer was not finished.
 * 2. Checks whether the pump is eligible for an update.
 * 3. Obtains the command and handles a cancel request.
 * 4. Invokes the pluggable handler for the available update.
 * 5. Maps the update info and the command into a check summary.
 *
 * Progress stages and the final result are emitted through a single observable.
 */
class CheckForUpdateUseCase(
    private val checkEligibilityProcedure: CheckEligibilityProcedure,
    private val obtainCommandAndHandleCancelUseCase: ObtainCommandAndHandleCancelUseCase,
    private val checkForUpdateSummaryMapper: CheckForUpdateSummaryMapper,
    private val pluggableFirmwareUpdateEventHandler: FirmwareUpdateInstaller,
    private val firmwareUpdateErrorHandler: RxTransformers,
    private val invalidDeviceTokenHandler: FotaRetryHandler,
    private val realTimeProvider: ElapsedRealtimeClock,
    private val discardPackageOnPumpIfLastTransferIsNotFinishedUseCase: DiscardNotFinishedTransferUseCase
) {

    /**
     * Emits the CHECKING_AVAILABILITY, CHECKING_UPDATE_STATUS and VERIFYING stages while the check runs,
     * followed by a COMPLETED event. If no update info is produced, the COMPLETED event carries
     * [CheckForUpdateSummary.NOT_AVAILABLE].
     *
     * @return observable of firmware update events
     */
    fun checkForUpdate(): Observable<FirmwareUpdateEvent> {
        // Each call gets its own subject, so stage events of separate checks stay apart. The
        // subject is hot, so only events sent after a subscriber attaches are seen. The merge
        // below subscribes to it before starting the result chain, so no stage event is lost.
        val checkForUpdateStageProcessor = PublishSubject.create<FirmwareUpdateEvent>()
        // CHECKING_AVAILABILITY is emitted only after the discard step completes. If the discard
        // fails, the error ends the stream before any stage event is sent.
        val eligibilityCheckStage = Completable.fromAction { logEligibilityCheckStart() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .andThen(discardPackageOnPumpIfLastTransferIsNotFinishedUseCase.execute())
            .andThen(Completable.fromAction { emitCheckingStage(checkForUpdateStageProcessor) })

        // A value means the pump can be updated. Empty means it is not eligible and leads to the
        // NOT_AVAILABLE result. An error is logged, then passed through the retry transformer and
        // then the error transformer, in that order.
        val obtainEligibilityCheckResult =
            checkEligibilityProcedure.checkEligibility()
                .doOnSuccess { isEligible -> logger.debug("Pump is eligible for update: $isEligible") }
                .doOnComplete { logNotEligible() }
                .doOnError { error -> logger.warn("Error during eligibility check: ${error.message}") }
                .compose(invalidDeviceTokenHandler.maybeRetryTransformer())
                .compose(firmwareUpdateErrorHandler.maybeTransformer())

        // andThen subscribes to the eligibility check only after the discard stage has completed.
        val obtainFirmwareUpdateInfo = eligibilityCheckStage
            .andThen(obtainEligibilityCheckResult.map { result: FirmwareUpdateInfo2 -> result.toFirmwareUpdateInfo() })

        // Runs only when eligibility produced a value. An empty result skips this step and the
        // next one, so CHECKING_UPDATE_STATUS and VERIFYING are never emitted for an ineligible
        // pump.
        val obtainAvailableCommand = obtainFirmwareUpdateInfo
            .flatMap { firmwareUpdateInfo: FirmwareUpdateInfo ->
                checkForUpdateStageProcessor.onNext(
                    FirmwareUpdateEvent(
                        checkForUpdateResult = null,
                        eventType = EventType.CHECKING_UPDATE_STATUS
                    )
                )
                // The command is paired with the update info so that both reach the summary
                // mapper.
                obtainCommandAndHandleCancelUseCase.observeCommandAndHandleCancel()
                    .doOnSuccess { command: CommandResult ->
                        logger.debug("Obtained command: $command")
                    }
                    .doOnError { error: Throwable -> logger.warn("Error obtaining command: ${error.message}") }
                    .map { command: CommandResult ->
                        firmwareUpdateInfo to command.command
                    }
                    .toMaybe()
            }

        val invokePluggableHandler = obtainAvailableCommand.flatMap { updateInfoAndCommand ->
            val firmwareUpdateInfo = updateInfoAndCommand.first
            // VERIFYING is sent before the installer runs, so it marks the start of that step, not
            // its success.
            checkForUpdateStageProcessor.onNext(
                FirmwareUpdateEvent(
                    checkForUpdateResult = null,
                    eventType = EventType.VERIFYING
                )
            )
            // The pair is passed on only after the installer completes. An installer error fails
            // the whole stream, and no COMPLETED event follows.
            pluggableFirmwareUpdateEventHandler.installFirmware(firmwareUpdateInfo)
                .doOnComplete { logger.debug("On update available handler succeeded.") }
                .doOnError { error: Throwable -> logger.warn("On update available handler failed: ${error.message}") }
                .andThen(Maybe.just(updateInfoAndCommand))
        }

        // Example: an eligible pump yields CHECKING_AVAILABILITY, CHECKING_UPDATE_STATUS,
        // VERIFYING, then COMPLETED with the mapped summary. An ineligible pump yields
        // CHECKING_AVAILABILITY, then COMPLETED with NOT_AVAILABLE.
        val checkForUpdate = invokePluggableHandler
            .map { updateInfoAndCommand ->
                val firmwareUpdateInfo = updateInfoAndCommand.first
                val checkForPackageAvailableResponse = updateInfoAndCommand.second
                val summary = checkForUpdateSummaryMapper.invoke(firmwareUpdateInfo, checkForPackageAvailableResponse)
                FirmwareUpdateEvent(
                    checkForUpdateResult = UpdateCheckResult(
                        checkForUpdateSummary = summary,
                        timeOfFinishedCheck = realTimeProvider.elapsedRealtime(),
                        deviceTokenUpdateInfo = firmwareUpdateInfo
                    ),
                    eventType = EventType.COMPLETED
                )
            }
            .switchIfEmpty(Single.fromCallable {
                // fromCallable reads the finish time when the empty case is reached, not when the
                // chain is built. No update info is attached in this case.
                FirmwareUpdateEvent(
                    checkForUpdateResult = UpdateCheckResult(
                        checkForUpdateSummary = CheckForUpdateSummary.NOT_AVAILABLE,
                        timeOfFinishedCheck = realTimeProvider.elapsedRealtime()
                    ),
                    eventType = EventType.COMPLETED
                )
            })

        val checkForUpdateCompleteLog = checkForUpdate.doOnSuccess { event: FirmwareUpdateEvent ->
            val completionEvent: UpdateCheckResult = event.checkForUpdateResult!!
            logger.info("Produced check summary: ${completionEvent.checkForUpdateSummary}.")
        }

        // Stage events and the final result share one stream, which ends when the result stream terminates.
        return Observable.merge(
            checkForUpdateStageProcessor.serialize().materialize(),
            checkForUpdateCompleteLog.toObservable().materialize()
        )
            .dematerialize(Functions.identity())
    }

    /**
     * The package versions and the prerequisites flag are carried over.
     */
    private fun FirmwareUpdateInfo2.toFirmwareUpdateInfo(): FirmwareUpdateInfo {
        return FirmwareUpdateInfo(
            currentPackageVersion = currentPackageVersion,
            newPackageVersion = newPackageVersion,
            needPrerequisites = needPrerequisites
        )
    }

    private fun logEligibilityCheckStart() {
        logger.debug("Starting the eligibility check.")
    }

    /**
     * Runs inside the chain after the discard step, by which point the merge has already
     * subscribed to the subject.
     */
    private fun emitCheckingStage(stageProcessor: PublishSubject<FirmwareUpdateEvent>) {
        stageProcessor.onNext(FirmwareUpdateEvent(checkForUpdateResult = null, eventType = EventType.CHECKING_AVAILABILITY))
    }

    /**
     * Runs when the eligibility result completes empty.
     */
    private fun logNotEligible() {
        logger.debug("Pump is not eligible for update.")
    }

    companion object {
        private val logger = LoggerFactory.getLogger("CheckForUpdateUseCase")
    }
}
