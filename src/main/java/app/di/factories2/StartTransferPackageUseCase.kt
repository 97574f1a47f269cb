/*
 * Starts the package transfer on the given FirmwareUpdateEvents and, once that start completes,
 * records the transfer status as NOT_FINISHED.
 */
package app.di.factories2

import app.di.controller.FirmwareUpdateEvents
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import io.reactivex.Completable
import org.slf4j.LoggerFactory

internal class StartTransferPackageUseCase(
    private val setPackageTransferAndCheckTransferredStatusUseCase: SetPackageTransferAndCheckTransferredStatusUseCase,
) {
    fun transferPackage(firmwareUpdateInterface: FirmwareUpdateEvents): Completable {
        // setStatus is called while the chain is built, but its Completable is subscribed only
        // after startPackageTransfer completes. A failed start skips the status write and fails
        // the whole Completable, while a failed status write is swallowed by onErrorComplete.
        return Completable.fromAction {
            logger.debug("Starting the package transfer.")
        }.andThen(
            firmwareUpdateInterface.startPackageTransfer()
                .doOnComplete {
                    logger.debug("Started the package transfer.")
                }
                .doOnError { error ->
                    logger.warn("The package transfer failed: ${error.message}", error)
                },
        )
            .andThen(setPackageTransferAndCheckTransferredStatusUseCase.setStatus(PackageTransferAndCheckTransferredStatus.NOT_FINISHED).onErrorComplete())
    }

    companion object {
        private val logger = LoggerFactory.getLogger("StartTransferPackageUseCase")
    }
}
