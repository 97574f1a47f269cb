/*
 * Starts the transferred-package check on the given FirmwareUpdateEvents, logging at subscription,
 * on completion and on failure.
 */
package app.di.factories2

import app.di.controller.FirmwareUpdateEvents
import io.reactivex.Completable
import org.slf4j.LoggerFactory

internal class StartCheckTransferredPackageUseCase {

    fun checkTransferredPackage(firmwareUpdateInterface: FirmwareUpdateEvents): Completable {
        // Unlike the delete use cases, errors here are only logged and still propagate, so the
        // caller must handle a failed start.
        return Completable.fromAction {
            logger.debug("Starting the transferred package check.")
        }.andThen(
            firmwareUpdateInterface.startCheckTransferredPackage()
                .doOnComplete {
                    logger.debug("Started the transferred package check.")
                }
                .doOnError { error ->
                    logger.warn("Error checking the transferred package: ${error.message}", error)
                },
        )
    }

    companion object {
        private val logger = LoggerFactory.getLogger("StartCheckTransferredPackageUseCase")
    }
}
