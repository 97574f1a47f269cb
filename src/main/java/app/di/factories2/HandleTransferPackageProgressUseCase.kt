/*
 * Streams update status from the given FirmwareUpdateEvents as DataResult-wrapped TransferProgress
 * values. Each stream's completion or error is logged, each status is mapped through
 * progressMapper, and the result is wrapped by toResultObservable with errorMapper.
 */
package app.di.factories2

import app.devices.DataResult
import app.devices.ErrorTypeClassifier
import app.devices.toResultObservable
import app.di.controller.FirmwareUpdateEvents
import io.reactivex.Completable
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

internal class HandleTransferPackageProgressUseCase(
    private val errorMapper: ErrorTypeClassifier,
    private val progressMapper: ProgressMapper,
) {

    fun observeProgress(firmwareUpdateInterface: FirmwareUpdateEvents): Flowable<DataResult<TransferProgress>> {
        // fromAction defers the start log until subscription, and andThen subscribes to the status
        // stream only after it, so each subscriber logs once before any statuses flow.
        return Completable.fromAction {
            logger.debug("Observing the transfer package progress.")
        }.andThen(
            firmwareUpdateInterface.observeUpdateStatus()
                .doOnComplete {
                    logger.debug("Package transfer completed successfully.")
                }
                .doOnError { error ->
                    logger.warn("Package transfer failed: ", error)
                }
                .map { status -> progressMapper.apply(status) },
        )
            .toResultObservable(errorMapper)
    }

    companion object {
        private val logger = LoggerFactory.getLogger("HandleTransferPackageProgressUseCase")
    }
}
