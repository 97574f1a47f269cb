/*
 * Transfers to the pump the package named by the last download command and reports progress as
 * InstalledPackageState events. transferPackage resolves the URL first and then emits PREPARING.
 * Next it runs the preparation steps in order. Finally it streams transfer events, sampled once
 * per second, through the upload speed transformer, which preparation has reset.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastPackageTransferStatus
import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.ProcedureNotPermittedException
import app.di.controller.RxTransformers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState
import org.slf4j.LoggerFactory
import app.firmware.discard.FirmwareUpdateCommand
import app.firmware.discard.TransferPackageProcedure
import java.util.concurrent.TimeUnit

class PackageTransferUseCase(
        private val getLastFirmwareUpdateCommandUseCase: GetLastFirmwareUpdateCommandUseCase,
        private val storeLastPackageTransferStatusUseCase: StoreLastPackageTransferStatusUseCase,
        private val transferPackageProcedure: TransferPackageProcedure,
        private val uploadEventToTransferProgressTransformer: UploadSpeedTransformer,
        private val firmwareUpdateErrorHandler: RxTransformers,
        private val invalidDeviceTokenHandler: FotaRetryHandler,
        private val discardPackageOnPumpIfLastTransferIsNotFinishedUseCase: DiscardNotFinishedTransferUseCase) {

    private fun fetchPackageUrl(): Single<String> {
        // The same exception instance serves both the wrong-command case and the missing-command
        // case.
        val isPermitted = ProcedureNotPermittedException(
            "Transfer package is not permitted"
        )

        // Any command type other than DOWNLOAD or DOWNLOAD_AGAIN fails with the not-permitted
        // error. An absent command leaves the Maybe empty, and switchIfEmpty turns that into the
        // same error.
        return getLastFirmwareUpdateCommandUseCase.getLastFirmwareUpdateCommand()
                .doOnComplete { logger.warn("Last command is not available.") }
                .doOnSuccess { logger.debug("Last command is ${it.type}") }
                .flatMap {
                    when (it.type) {
                        FirmwareUpdateCommand.CommandType.DOWNLOAD,
                        FirmwareUpdateCommand.CommandType.DOWNLOAD_AGAIN -> Maybe.just(it.downloadUrl!!)
                        else -> Maybe.error<String>(isPermitted)
                    }
                }
                .switchIfEmpty(Single.error(isPermitted))
    }

    private fun storeNotFinishedStatus() : Completable {
        return storeLastPackageTransferStatusUseCase.storeStatus(LastPackageTransferStatus.NOT_FINISHED)
    }

    /**
     * If no URL is resolved, the stream fails before PREPARING is emitted.
     */
    fun transferPackage(): Flowable<InstalledPackageState> =
            fetchPackageUrl().flatMapPublisher { packageUrl ->
                val start = Flowable.just(
                        InstalledPackageState(InstalledPackageState.Stage.PREPARING)
                )

                // andThen runs the steps in sequence: discard an unfinished transfer, reset the
                // progress transformer, then store NOT_FINISHED. A failure in any step ends the
                // stream before the transfer starts.
                val preparation = discardPackageOnPumpIfLastTransferIsNotFinishedUseCase.execute()
                        .doOnComplete { logger.debug("Starting the package transfer, URL: $packageUrl.") }
                        .andThen(uploadEventToTransferProgressTransformer.reset())
                        .andThen(storeNotFinishedStatus())

                val transfer = transferPackageProcedure.transferPackage(packageUrl)
                        .doOnComplete { logger.debug("Package transfer completed successfully.") }

                // The retry wraps only the transfer, so a token retry restarts the transfer
                // without repeating preparation. doOnError logs each failed attempt, while the
                // error handler sees only what the retry lets through.
                val observableTransfer = transfer
                        .doOnError { logger.warn("Error during the package transfer: ${it.message}") }
                        .compose(invalidDeviceTokenHandler.flowableRetryTransformer())
                        .compose(firmwareUpdateErrorHandler.flowableTransformer())
                        .sample(1000, TimeUnit.MILLISECONDS)

                // After sampling, ten upload events within one second produce a single progress
                // update.
                val progress = observableTransfer
                        .doOnNext { logger.trace("Received upload event: $it") }
                        .compose(uploadEventToTransferProgressTransformer)

                // concatWith subscribes to the preparation only after PREPARING has been emitted.
                start.concatWith(preparation.andThen(progress.doOnNext {
                    logger.trace("Produced transfer progress: $it")
                }))
            }

    companion object {
        private val logger = LoggerFactory.getLogger("TransferPackageUseCase")
    }
}
