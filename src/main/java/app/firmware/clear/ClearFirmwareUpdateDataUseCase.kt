/*
 * Wipes stored firmware-update progress by chaining five injected delete use cases behind the
 * caller's discardStoredData() Completable. Each step is subscribed only after the previous one
 * completes, so the order of the andThen calls is the order of deletion. A debug line is logged
 * once the whole chain has finished.
 */
package app.firmware.clear

import app.session2.ClearUpdateStepsUseCase
import app.di.controller.FirmwareUpdateEvents
import app.firmwareupdate2.DeleteInstallUpdateStateUseCase
import io.reactivex.Completable
import app.di.factories2.DeletePackageTransferStatusUseCase
import app.history.factory.DeletePumpAssociationFlowResultTypeUseCase
import firmwareupdate2.DeleteFirmwareUpdateMetadataUseCase
import org.slf4j.LoggerFactory

class ClearFirmwareUpdateDataUseCase(
    private val clearCheckUpdateFlowDataUseCase: ClearUpdateStepsUseCase,
    private val deleteFirmwareUpdateMetadataUseCase: DeleteFirmwareUpdateMetadataUseCase,
    private val clearInstallUpdateStateUseCase: DeleteInstallUpdateStateUseCase,
    private val deletePackageTransferAndCheckTransferredStatusUseCase: DeletePackageTransferStatusUseCase,
    private val deletePairingFlowDataUseCase: DeletePumpAssociationFlowResultTypeUseCase
) {

    /**
     * Builds the chain from discardStoredData() on the given events object, then removes
     * metadata, update steps, install state, transfer status and pairing flow data.
     */
    fun clearFirmwareUpdateData(
        firmwareUpdateInterface: FirmwareUpdateEvents
    ): Completable {
        // onErrorComplete turns a failure of discardStoredData() into completion, so the deletions
        // still run. An error from any later step is not absorbed and ends the chain before the
        // remaining steps and the log line. Each step's Completable is obtained when this method
        // runs, but it is subscribed only in sequence.
        return firmwareUpdateInterface.discardStoredData()
            .onErrorComplete()
            .andThen(deleteFirmwareUpdateMetadataUseCase.deleteMetadata())
            .andThen(clearCheckUpdateFlowDataUseCase.clearUpdateSteps())
            .andThen(clearInstallUpdateStateUseCase.deleteInstallUpdateState())
            .andThen(deletePackageTransferAndCheckTransferredStatusUseCase.deleteTransferStatus())
            .andThen(deletePairingFlowDataUseCase.deletePairingFlowData())
            .doOnComplete { logCleared() }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger("ClearFirmwareUpdateDataUseCase")

        private fun logCleared() {
            LOGGER.debug("Cleared firmware update data.")
        }
    }
}
