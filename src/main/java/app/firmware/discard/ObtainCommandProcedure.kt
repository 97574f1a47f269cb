/*
 * Obtains the next firmware update command. It reads a token from the session provider, reads raw
 * status bytes from the pump exchange, and sends both to the package update service. A response
 * carrying an error code is rejected, and an accepted response's action is mapped to a
 * FirmwareUpdateCommand. The session is then ended one of two ways, depending on whether that
 * command is terminal. If any step fails, neither session-ending call runs, because they sit after
 * getStatus in the chain.
 */
package app.firmware.discard

import app.di.controller.EvreBexStatus
import app.firmware.update.FirmwareUpdateExchange
import app.bridarex.PackageUpdateService
import ble.format.BleLogFormat
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareStatusCheckException
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareUpdateException
import com.pririrex.minimed.bridarex.api.BridarexException
import com.pririrex.bridarex.models.PackageCommand
import com.pririrex.bridarex.models.PackageCommand.Action
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import org.slf4j.LoggerFactory

class ObtainCommandProcedure(
    private val fotaSecureSessionProvider: EvreBexStatus,
    private val firmwareUpdatePumpApi: FirmwareUpdateExchange,
    private val firmwareUpdateBridarexApi: PackageUpdateService
) {
    companion object {
        private val logger = LoggerFactory.getLogger("ObtainCommandProcedure")
    }

    /**
     * The command is emitted only after the chosen session-ending Completable completes. If that
     * Completable fails, its error replaces the command.
     */
    fun obtainNextCommand(): Single<FirmwareUpdateCommand> {
        return getDeviceToken()
            .doOnSuccess { logger.debug("Requesting firmware state to obtain next command...") }
            .flatMap { token ->
                getStatus(token)
                    .doOnSuccess { command -> logger.info("Received next command from Bridarex: ${command.type}") }
                    .doOnError { error -> logger.warn("Failed to receive next command: ${error.message}") }
                    .flatMap { command ->
                        if (command.isTerminal) {
                            // CONFIRM and NONE go through closeSession, which calls startUpdate.
                            // DOWNLOAD, DOWNLOAD_AGAIN and CANCEL go through releaseSession, which
                            // calls finishUpdate.
                            closeSession().andThen(Single.just(command))
                        } else {
                            releaseSession().andThen(Single.just(command))
                        }
                    }
            }
    }

    /**
     * The token is the String emitted by observeSerialNumber. Logs mask it, and getStatus masks it
     * the same way.
     */
    private fun getDeviceToken(): Single<String> {
        return fotaSecureSessionProvider.observeSerialNumber()
            .doOnSuccess {
                logger.debug("Acquired secure session, device token: ***.")
            }
            .doOnError {
                logger.warn("Failed to acquire a secure session: ${it.message}")
            }
    }

    /**
     * Ends the session with finishUpdate and adds only logging. Its errors reach the caller of
     * obtainNextCommand unwrapped.
     */
    private fun releaseSession(): Completable {
        return fotaSecureSessionProvider.finishUpdate()
            .doOnComplete {
                logger.debug("Released secure session.")
            }
            .doOnError {
                logger.warn("Failed to release a secure session: ${it.message}")
            }
    }

    /**
     * Ends the session with startUpdate and adds only logging. Its errors reach the caller of
     * obtainNextCommand unwrapped.
     */
    private fun closeSession(): Completable {
        return fotaSecureSessionProvider.startUpdate()
            .doOnComplete {
                logger.debug("Closed secure session.")
            }
            .doOnError {
                logger.warn("Failed to close a secure session: ${it.message}")
            }
    }

    private fun getStatus(token: String): Single<FirmwareUpdateCommand> {
        return firmwareUpdatePumpApi.getStatus()
            .doOnSubscribe { logger.debug("Getting pump firmware status, token=***...") }
            .doOnSuccess { logger.debug("Received pump firmware status data.") }
            .doOnSuccess {
                // The argument is built before the logger checks its level, so the bytes are
                // formatted on every success even when debug output is off.
                logger.debug("Pump firmware status data: {}.", BleLogFormat.bytesToDisplayString(it))
            }
            .doOnError {
                logger.warn("Failed to get the pump firmware status: ${it.message}")
            }
            .flatMap {
                // The Bridarex call needs the raw pump status bytes, so the pump status is read first
                // and the token from getDeviceToken is sent alongside it.
                firmwareUpdateBridarexApi.sendPackageCommand(token, it)
                    .doOnSuccess { command ->
                        logger.debug("Resolved pump firmware status on Bridarex, command: ${command.action}, error code: ${command.errorCode}.")
                    }
                    .doOnError { error ->
                        logger.warn("Failed to resolve the firmware status on Bridarex: ${error.message}")
                    }
                    .compose(checkForErrorCodes())
                    .compose(transformCommand())
            }
            .onErrorResumeNext { error ->
                if (isPropagatable(error)) {
                    // Only ExchangeException and BridarexException, from either the pump read or the
                    // Bridarex call, are wrapped in FirmwareUpdateException.
                    // FirmwareStatusCheckException and the IllegalArgumentException from
                    // transformCommand pass through unchanged.
                    Single.error(FirmwareUpdateException("Failed to obtain the next command", error))
                } else {
                    // Errors outside the two wrapped types keep their original type. Callers can
                    // then still catch FirmwareStatusCheckException directly.
                    Single.error(error)
                }
            }
    }

    // An error code of -1 means the command carries no error.
    private fun checkForErrorCodes(): SingleTransformer<PackageCommand, PackageCommand> {
        // The upstream PackageCommand passes through only when its errorCode is -1. For example,
        // errorCode 5 becomes FirmwareStatusCheckException(errorMessage, 5), and transformCommand
        // is skipped.
        return SingleTransformer { upstream ->
            upstream.flatMap { command: PackageCommand ->
                if (command.errorCode != -1) {
                    return@flatMap Single.error(
                        FirmwareStatusCheckException(
                            command.errorMessage,
                            command.errorCode
                        )
                    )
                } else {
                    return@flatMap Single.just(command)
                }
            }
        }
    }

    /**
     * Only Download keeps a URL, taken from downloadUrl; every other mapped action gets null. The
     * else branch covers any Action value besides the four listed. The exception it throws inside
     * map is delivered as an error signal, not thrown to the caller.
     */
    private fun transformCommand(): SingleTransformer<PackageCommand, FirmwareUpdateCommand> {
        return SingleTransformer { upstream ->
            upstream.map { command: PackageCommand ->
                when (command.action) {
                    Action.Download -> FirmwareUpdateCommand(
                        if (command.isPreviouslyDownloaded) {
                            FirmwareUpdateCommand.CommandType.DOWNLOAD_AGAIN
                        } else {
                            FirmwareUpdateCommand.CommandType.DOWNLOAD
                        },
                        command.downloadUrl
                    )
                    Action.Confirm ->
                        FirmwareUpdateCommand(FirmwareUpdateCommand.CommandType.CONFIRM, null)
                    Action.Cancel ->
                        FirmwareUpdateCommand(FirmwareUpdateCommand.CommandType.CANCEL, null)
                    Action.None ->
                        FirmwareUpdateCommand(FirmwareUpdateCommand.CommandType.NONE, null)
                    else ->
                        throw IllegalArgumentException("Command action is not supported: ${command.action}")
                }
            }
        }
    }

    /**
     * These are is checks, so subclasses of either exception are wrapped too.
     */
    private fun isPropagatable(error: Throwable): Boolean {
        return error is ExchangeException ||
            error is BridarexException
    }

    /**
     * Decides which session-ending call obtainNextCommand makes. A type added to CommandType
     * counts as non-terminal unless it is listed here.
     */
    private val FirmwareUpdateCommand.isTerminal: Boolean
        get() = this.type == FirmwareUpdateCommand.CommandType.CONFIRM ||
            this.type == FirmwareUpdateCommand.CommandType.NONE
}
