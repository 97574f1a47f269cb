/*
 * Fetches the next firmware update command, saves a local copy and wraps the saved copy in a
 * CommandResult. Saving happens inside the fetch chain, so a failed save fails the whole fetch.
 * The emitted command is rebuilt from what the repository returned, not the fetched object.
 */
package firmwareupdate

import app.di.controller.RxTransformers
import io.reactivex.Completable
import io.reactivex.Single
import app.firmware.discard.ObtainCommandProcedure
import org.slf4j.LoggerFactory

/**
 * Obtains the next command.
 */
class ObtainCommandUseCase(
    private val obtainCommandProcedure: ObtainCommandProcedure,
    private val storeLastFirmwareUpdateCommandUseCase: StoreLastFirmwareUpdateCommandUseCase,
    private val firmwareUpdateErrorHandler: RxTransformers,
    private val invalidDeviceTokenHandler: FotaRetryHandler
) {

    /**
     * The device-token retry transformer is composed before the error transformer. It therefore
     * wraps the fetch-and-store Single, and the error transformer receives its output. The
     * CommandResult wrapping is applied outside andThen, after both transformers.
     */
    fun obtainNextCommand(): Single<CommandResult> {
        return Completable.fromAction(::logObtainStart)
            .andThen(
                obtainCommandProcedure.obtainNextCommand()
                    .flatMap(storeLastFirmwareUpdateCommandUseCase::storeCommand)
                    .doOnSuccess { logger.debug("Obtained next command: $it") }
                    .doOnError { logger.warn("Error obtaining next command: ${it.message}") }
                    .compose(invalidDeviceTokenHandler.singleRetryTransformer())
                    .compose(firmwareUpdateErrorHandler.singleTransformer())
            ).map(::CommandResult)
    }

    private fun logObtainStart() = logger.debug("Obtaining the next command.")

    companion object {
        private val logger = LoggerFactory.getLogger("ObtainCommandUseCase")
    }
}
