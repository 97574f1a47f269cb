/*
 * Checks a transferred firmware package and reports its summary as a DataResult. When subscribed,
 * the chain logs that it is waiting and runs the check. It then logs and stores the result and
 * sets the transfer status to UNDEFINED before emitting the summary. An error from the check or
 * from storing ends the chain, but a failed status update is ignored.
 */
package app.di.factories2

import app.devices.DataResult
import app.devices.ErrorTypeClassifier
import app.devices.toResultSingle
import app.di.controller.FirmwareUpdateEvents
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import io.reactivex.Completable
import io.reactivex.Single
import org.slf4j.LoggerFactory

internal class HandleCheckTransferredPackageUseCase(
    private val setTransferStatusUseCase: SetPackageTransferAndCheckTransferredStatusUseCase,
    private val storeResultUseCase: StoreCheckTransferredPackageResultUseCase,
    private val errorMapper: ErrorTypeClassifier,
) {
    fun execute(firmwareUpdateInterface: FirmwareUpdateEvents): Single<DataResult<TransferredPackageSummary>> {
        // fromAction defers the log call, so the line is written on each subscription rather than
        // when execute is called.
        val logWait = Completable.fromAction { logWaiting() }
        // checkTransferredPackage is called while execute runs, but the logging, storing and
        // status steps chained onto its Single run only on subscription.
        val checkResult = firmwareUpdateInterface.checkTransferredPackage()
            .doOnSuccess { TransferCheckResultLogger.logResult(it) }
            .doOnError { TransferCheckErrorLogger(it) }
            .flatMap { result ->
                storeResultUseCase.store(result)
                    .andThen(Single.just(result.summary))
            }
            .flatMap { summary ->
                setTransferStatusUseCase.setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED)
                    .onErrorComplete()
                    .andThen(Single.just(summary))
            }
        val resultOrError = logWait.andThen(checkResult)
        return resultOrError.toResultSingle(errorMapper)
    }

    companion object {
        private val logger = LoggerFactory.getLogger("HandleCheckTransferredPackageUseCase")
        private val logWaiting = {
            logger.debug("Waiting for the transferred package check to complete.")
        }
    }

    private object TransferCheckResultLogger {
        val logResult: (CheckTransferredPackageResult) -> Unit = { result: CheckTransferredPackageResult ->
            logger.debug("Got transferred package check result: $result")
        }
    }

    /**
     * invoke lets TransferCheckErrorLogger(it) be called like a function, and it writes to the
     * companion's logger.
     */
    private object TransferCheckErrorLogger {
        operator fun invoke(e: Throwable) {
            logger.warn("Error checking of transferred package: ", e)
        }
    }
}
