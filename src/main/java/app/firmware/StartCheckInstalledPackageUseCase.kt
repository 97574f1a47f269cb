/*
 * Asks the given FirmwareUpdateEvents to begin the installed-package check; the result itself is
 * read separately, through checkInstalledPackage in HandleCheckInstalledPackageUseCase.
 */
package app.firmware

import app.di.controller.FirmwareUpdateEvents
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StartCheckInstalledPackageUseCase {
    /**
     * Only calls startCheckInstalledPackage; errors are logged and passed on to the caller.
     */
    fun start(firmwareUpdateInterface: FirmwareUpdateEvents): Completable =
        firmwareUpdateInterface
            .startCheckInstalledPackage()
            .doOnComplete { logger.debug("Started the installed package check.") }
            .doOnError { logger.warn("Error checking the installed package: ${it.message}", it) }

    companion object {
        /**
         * The name is a fixed string, so it does not follow a rename of the class.
         */
        private val logger = LoggerFactory.getLogger("StartCheckInstalledPackageUseCase")
    }
}
