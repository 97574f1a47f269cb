/*
 * Gets the next firmware update command and absorbs at most one CANCEL. On a first CANCEL it
 * discards the transferred package on the pump and asks for the command again. A second CANCEL in
 * a row becomes an error instead of a loop.
 */
package firmwareupdate

import app.firmware.discard.FirmwareUpdateCommand
import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.UnexpectedBehaviorException
import io.reactivex.Completable
import io.reactivex.Single
import org.slf4j.LoggerFactory

/**
 * Allows to run [DiscardTransferredPackageUseCase] if a CANCEL command is obtained.
 */
class ObtainCommandAndHandleCancelUseCase(
    private val obtainCommandUseCase: ObtainCommandUseCase,
    private val discardTransferredPackageUseCase: DiscardTransferredPackageUseCase
) {

    fun observeCommandAndHandleCancel(): Single<CommandResult> {
        // Only a CANCEL triggers the discard path; every other command type is passed on
        // unchanged.
        return obtainCommandUseCase.obtainNextCommand().flatMap { commandResult ->
            when (commandResult.command.type) {
                FirmwareUpdateCommand.CommandType.CANCEL -> obtainCommand()
                else -> Single.just(commandResult)
            }
        }
    }

    /**
     * The discard has to complete before the second command is requested, so the pump is asked
     * again only after its package is gone.
     */
    private fun obtainCommand(): Single<CommandResult> {
        return Completable
            .fromAction { logger.debug("Got CANCEL command for the first time.") }
            .andThen(discardTransferredPackageUseCase.discardTransferredPackage())
            .andThen(
                obtainCommandUseCase.obtainNextCommand().flatMap { commandResult ->
                    when (commandResult.command.type) {
                        // With this error the path makes at most two command requests and one
                        // discard. CheckInstalledPackageUseCase depends on this, because it treats
                        // a CANCEL as unexpected.
                        FirmwareUpdateCommand.CommandType.CANCEL -> {
                            logger.debug("Got CANCEL command after discarding package on the pump.")
                            Single.error(UnexpectedBehaviorException("Received CANCEL command twice in a row"))
                        }
                        else -> Single.just(commandResult)
                    }
                }
            )
    }

    companion object {
        private val logger = LoggerFactory.getLogger("ObtainCommandAndHandleCancelUseCase")
    }
}
