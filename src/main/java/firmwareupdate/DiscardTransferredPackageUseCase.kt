/*
 * Asks the pump to discard its transferred firmware package, logging the start, completion and
 * failure. Any error then passes through the shared firmware-update error transformer.
 */
package firmwareupdate

import app.di.controller.RxTransformers
import io.reactivex.Completable
import app.firmware.discard.DiscardPackageProcedure
import org.slf4j.LoggerFactory

/**
 * Discards the transferred package.
 */
class DiscardTransferredPackageUseCase(
    private val discardPackageProcedure: DiscardPackageProcedure,
    private val firmwareUpdateErrorHandler: RxTransformers
) {

    /**
     * compose comes after doOnError, so the warning logs the raw error before the transformer can
     * change it. The start log is deferred until subscription.
     */
    fun discardTransferredPackage(): Completable {
        return Completable.fromAction(::logDiscardStart)
            .andThen(
                discardPackageProcedure.discardFirmwareStatus()
                    .doOnComplete(::logDiscardDone)
                    .doOnError { logger.warn("Error discarding package: ${it.message}") }
                    .compose(firmwareUpdateErrorHandler.completableTransformer())
            )
    }

    private fun logDiscardStart() = logger.debug("Discarding package on the pump.")

    private fun logDiscardDone() = logger.debug("Package discarded on the pump.")

    companion object {
        private val logger = LoggerFactory.getLogger("DiscardTransferredPackageUseCase")
    }
}
