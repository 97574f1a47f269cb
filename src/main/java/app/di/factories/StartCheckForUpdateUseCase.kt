package app.di.factories

import app.di.controller.FirmwareUpdateEvents
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StartCheckForUpdateUseCase {
    /**
     * The first log line is written on subscription, before startCheckForUpdate's Completable is
     * subscribed. Errors from startCheckForUpdate are logged and still propagate to the caller.
     */
    fun startCheckForUpdate(firmwareUpdateInterface: FirmwareUpdateEvents): Completable {
        return Completable
            .fromAction { logger.debug("Starting the update check.") }
            .andThen(
                firmwareUpdateInterface
                    .startCheckForUpdate()
                    .doOnComplete { logger.debug("Started the update check.") }
                    .doOnError {
                        logger.warn("Error checking for update: ${it.message}", it)
                    },
            )
    }

    companion object {
        private val logger = LoggerFactory.getLogger("StartCheckForUpdateUseCase")
    }
}
