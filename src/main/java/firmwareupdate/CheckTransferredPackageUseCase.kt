/*
 * Checks a package already transferred to the pump. It fetches the next command and turns its type
 * into a transfer summary stamped with elapsed realtime. It then resets the stored last transfer
 * status to UNDEFINED before emitting that result. The start log sits inside the chain, so nothing
 * runs until subscription. The reset only follows a successful mapping, so on any earlier error
 * the stored status is left unchanged.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastPackageTransferStatus
import io.reactivex.Completable
import io.reactivex.Single
import app.firmware.discard.FirmwareUpdateCommand.CommandType
import app.platform2.ElapsedRealtimeClock
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary
import org.slf4j.LoggerFactory

class CheckTransferredPackageUseCase(
    private val obtainCommandAndHandleCancelUseCase: ObtainCommandAndHandleCancelUseCase,
    private val storeLastPackageTransferStatusUseCase: StoreLastPackageTransferStatusUseCase,
    private val realTimeProvider: ElapsedRealtimeClock,
) {

    /**
     * The computed result is emitted only after storing UNDEFINED completes. If that store fails,
     * the whole Single fails and the result is dropped.
     */
    fun checkTransferredPackage(): Single<CheckTransferredPackageResult> {
        return Completable.fromAction(::logVerificationStart)
            .andThen(
                obtainCommandAndHandleCancelUseCase.observeCommandAndHandleCancel()
                    .doOnSuccess { commandResult ->
                        logger.debug("Obtained command: $commandResult")
                    }
                    .map(::toCheckResult)
                    .doOnSuccess { logger.debug("Produced the verification result: $it") }
                    .doOnError { logger.warn("Package verification failed: ${it.message}") }
                    .flatMap { checkResult ->
                        storeUndefinedStatus()
                            .andThen(Single.just(checkResult))
                    }
            )
    }

    private fun toCheckResult(commandResult: CommandResult): CheckTransferredPackageResult {
        return commandResult.toCheckTransferredPackageResult()
    }

    private fun CommandResult.toCheckTransferredPackageResult(): CheckTransferredPackageResult {
        val summary = when (command.type) {
            // Both download variants collapse into DOWNLOAD_AGAIN, so the summary cannot tell
            // which of them arrived.
            CommandType.DOWNLOAD, CommandType.DOWNLOAD_AGAIN -> TransferredPackageSummary.DOWNLOAD_AGAIN
            CommandType.CONFIRM -> TransferredPackageSummary.READY_TO_INSTALL
            CommandType.NONE -> TransferredPackageSummary.UPDATE_REVOKED
            // Thrown inside map, this becomes an error of the returned Single and also skips
            // storing UNDEFINED.
            CommandType.CANCEL -> throw IllegalArgumentException("${command.type} command is not expected")
        }

        // The timestamp is read when the mapping runs, after the command is obtained, not when
        // checkTransferredPackage is called.
        return CheckTransferredPackageResult(summary, realTimeProvider.elapsedRealtime())
    }

    private fun storeUndefinedStatus(): Completable {
        return storeLastPackageTransferStatusUseCase.storeStatus(LastPackageTransferStatus.UNDEFINED)
    }

    private fun logVerificationStart() = logger.debug("Starting the transferred package check.")

    companion object {
        private val logger = LoggerFactory.getLogger("CheckTransferredPackageUseCase")
    }
}
