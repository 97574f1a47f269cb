/*
 * Turns the next firmware update command into a status for the package installed on the pump.
 * checkInstalledPackage logs the start and gets a command from
 * ObtainCommandAndHandleCancelUseCase, which has already dealt with a first CANCEL. It maps that
 * command through buildResult and logs either the result or the failure. Errors are logged and
 * still reach the subscriber.
 */
package firmwareupdate

import app.firmware.discard.FirmwareUpdateCommand.CommandType
import app.platform2.ElapsedRealtimeClock
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import io.reactivex.Completable
import io.reactivex.Single
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus
import org.slf4j.LoggerFactory

/**
 * Logic for checking installed package on the pump and obtaining next firmware update command.
 *
 * @param obtainCommandAndHandleCancelUseCase provides the command from which
 *                                            the [InstalledPackageStatus] is determined
 * @param realTimeProvider provides the time of the check result
 * @constructor Creates [CheckInstalledPackageUseCase]
 *
 */
class CheckInstalledPackageUseCase(
    private val obtainCommandAndHandleCancelUseCase: ObtainCommandAndHandleCancelUseCase,
    private val realTimeProvider: ElapsedRealtimeClock
) {

    fun checkInstalledPackage(): Single<CheckInstalledPackageResult> {
        // The start message is logged on subscription, before the command Single is subscribed,
        // because andThen waits for the Completable to finish.
        return Completable
            .fromAction { logger.debug("Starting the installed package check.") }
            .andThen(
                obtainCommandAndHandleCancelUseCase.observeCommandAndHandleCancel()
                    .doOnSuccess { logger.debug("Obtained command: $it") }
                    .map(::buildResult)
                    .doOnSuccess { logger.debug("Produced the check result: $it") }
                    .doOnError { logger.warn("Installed package check failed: ${it.message}") }
            )
    }

    /**
     * The timestamp comes from the elapsed-realtime clock when the command is mapped, not when the
     * check was requested.
     */
    private fun buildResult(result: CommandResult) = result.command.type.let { commandType ->
        CheckInstalledPackageResult(
            summary = when (commandType) {
                // A NONE command means there is nothing left to do, so it is reported as
                // UPDATE_COMPLETED. DOWNLOAD_AGAIN is read as a rolled-back update.
                CommandType.DOWNLOAD -> InstalledPackageStatus.NEW_UPDATE_AVAILABLE
                CommandType.DOWNLOAD_AGAIN -> InstalledPackageStatus.UPDATE_ROLLED_BACK
                CommandType.CONFIRM -> InstalledPackageStatus.CONFIRMATION_NEEDED
                CommandType.NONE -> InstalledPackageStatus.UPDATE_COMPLETED
                // ObtainCommandAndHandleCancelUseCase replaces a first CANCEL and fails on a
                // second, so a CANCEL should not get here. Throwing inside map turns it into an
                // onError of the returned Single.
                CommandType.CANCEL -> throw IllegalArgumentException("$commandType command is not expected")
            },
            timestampMillis = realTimeProvider.elapsedRealtime(),
        )
    }

    companion object {
        private val logger = LoggerFactory.getLogger("CheckInstalledPackageUseCase")
    }
}
