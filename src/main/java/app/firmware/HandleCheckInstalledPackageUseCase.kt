/*
 * Runs the device's installed-package check, clears stored update data according to the reported
 * status, stores the result and returns its status inside a DataResult. handle builds one chain: a
 * log step, the check, handleSummary, then storeAndEmit. An error from any step is turned into a
 * DataResult by toResultSingle with errorMapper. Cleanup happens for only two statuses, and every
 * other status goes straight to storage.
 */
package app.firmware

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import io.reactivex.Completable
import io.reactivex.Single
import app.devices.ErrorTypeClassifier
import app.devices.DataResult
import app.devices.toResultSingle
import app.di.controller.FirmwareUpdateEvents
import app.di.factories2.DeleteCheckTransferredPackageResultUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus
import app.firmwareupdate2.DeleteConfirmUpdateDataUseCase
import app.firmwareupdate2.DeleteInstallUpdateStateUseCase
import org.slf4j.LoggerFactory

class HandleCheckInstalledPackageUseCase(
    private val storeCheckInstalledPackageResultUseCase: StoreCheckInstalledPackageSummaryUseCase,
    private val deleteConfirmUpdateDataUseCase: DeleteConfirmUpdateDataUseCase,
    private val deleteCheckTransferredPackageResultUseCase: DeleteCheckTransferredPackageResultUseCase,
    private val clearInstallUpdateStateUseCase: DeleteInstallUpdateStateUseCase,
    private val errorMapper: ErrorTypeClassifier,
) {
    fun handle(firmwareUpdateInterface: FirmwareUpdateEvents): Single<DataResult<InstalledPackageStatus>> {
        val checkOperation =
            firmwareUpdateInterface
                .checkInstalledPackage()
                .doOnSuccess { logger.debug("Got installed package check result: {}", it) }
                .doOnError { logger.warn("Error checking of installed package: ", it) }
        // fromAction writes the message on each subscription to the returned Single, before the
        // check is subscribed.
        val logWaiting = Completable.fromAction { logger.debug("Waiting for the installed package check to complete.") }
        return logWaiting.andThen(
                checkOperation
                    .flatMap { handleSummary(it) }
                    .flatMap { storeAndEmit(it) },
            ).toResultSingle(
            errorMapper,
        )
    }

    private fun handleSummary(result: CheckInstalledPackageResult): Single<CheckInstalledPackageResult> {
        // Deletions run only when the returned Single is subscribed. Each must complete before the
        // unchanged result is emitted.
        var resultSingle = Single.just(result)
        when (result.summary) {
            InstalledPackageStatus.CONFIRMATION_NEEDED ->
                resultSingle =
                    deleteConfirmUpdateDataUseCase.deleteConfirmUpdateData()
                        .andThen(resultSingle)

            // A rollback clears the transferred-package result, the confirm data and the install
            // state, in that order. A failure in any of them fails the chain.
            InstalledPackageStatus.UPDATE_ROLLED_BACK ->
                resultSingle =
                    deleteCheckTransferredPackageResultUseCase.deleteResult()
                        .andThen(deleteConfirmUpdateDataUseCase.deleteConfirmUpdateData())
                        .andThen(clearInstallUpdateStateUseCase.deleteInstallUpdateState())
                        .andThen(resultSingle)

            else -> {}
        }
        return resultSingle
    }

    /**
     * Storing completes before the summary is emitted, so a storage error replaces the status with
     * an error.
     */
    private fun storeAndEmit(result: CheckInstalledPackageResult): Single<InstalledPackageStatus> =
        storeCheckInstalledPackageResultUseCase.store(result)
            .andThen(Single.just(result.summary))

    companion object {
        private val logger = LoggerFactory.getLogger("HandleCheckInstalledPackageUseCase")
    }
}
