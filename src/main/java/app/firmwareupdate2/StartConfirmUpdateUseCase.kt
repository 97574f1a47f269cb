/*
 * Asks the given FirmwareUpdateEvents to start the update confirmation and logs whether it
 * completed or failed.
 */
package app.firmwareupdate2

import app.di.controller.FirmwareUpdateEvents
import org.slf4j.LoggerFactory
import io.reactivex.Completable

class StartConfirmUpdateUseCase {

    companion object {
        private val logger = LoggerFactory.getLogger("StartConfirmUpdateUseCase")
    }

    /**
     * Starts the update confirmation; errors are logged as warnings and still
     * reach the subscriber.
     */
    fun startConfirmUpdate(firmwareUpdateInterface: FirmwareUpdateEvents): Completable {
        // Nothing starts until the returned Completable is subscribed, because the logging only
        // wraps the Completable that the events object returns.
        return firmwareUpdateInterface
            .startConfirmUpdate()
            .doOnComplete { logger.debug("Started the update confirmation.") }
            .doOnError { throwable ->
                logger.warn("Error starting the update confirmation: ${throwable.message}", throwable)
            }
    }
}
