/*
 * Drives the pump association result. observeAssociationResult fetches the associated pump info
 * once. On success, it publishes a title naming the pump serial number and passes that serial
 * number to the associated-pump use case. On failure, it sets a FAILURE flow result and then
 * clears the navigation back stack. observeSuccess sets SUCCESS and clears the back stack in the
 * same way. All work goes through DisposingViewModel's subscribeSingle and subscribeCompletable.
 */
package pairing

import androidx.lifecycle.MutableLiveData
import app.association.PumpInfo
import app.devices.DataResult
import app.firmwareupdate.FirmwareUpdateServiceWrapper
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.injection.factories.GetAssociatedPumpInfoUseCase
import com.pririrex.minimed.fota.bl.pump.associationflowresult.PumpAssociationFlowResultType
import fota.usecase.pump.HandleAssociatedPumpUseCase
import fota.viewmodel.DisposingViewModel

internal class PumpAssociationViewModel(
    private val navigator: PairingInstructionsViewModel,
    private val getAssociatedPumpInfoUseCase: GetAssociatedPumpInfoUseCase,
    private val pairingSuccessTitleProvider: PairingSuccessTitleProvider,
    private val setPumpAssociationFlowResultTypeUseCase: SetPumpAssociationFlowResultTypeUseCase,
    private val handleAssociatedPumpUseCase: HandleAssociatedPumpUseCase,
    private val firmwareUpdateServiceWrapper: FirmwareUpdateServiceWrapper
) :
    DisposingViewModel() {

    /**
     * Exposed to observers through getPairingSuccessTitle and written only in onPumpAssociated.
     */
    private val pairingSuccessTitle = MutableLiveData<CharSequence>()
    fun getPairingSuccessTitle(): MutableLiveData<CharSequence> = pairingSuccessTitle

    fun observeSuccess() {
        // Navigation happens only in the success callback, so the back stack is cleared only after
        // the SUCCESS result has been emitted.
        subscribeSingle(setPumpAssociationFlowResultTypeUseCase.setPumpAssociationFlowResultType(
            PumpAssociationFlowResultType.SUCCESS
        ), { navigator.onNextClicked() })
    }

    private fun observeFailure() {
        subscribeSingle(setPumpAssociationFlowResultTypeUseCase.setPumpAssociationFlowResultType(
            PumpAssociationFlowResultType.FAILURE
        ), { navigator.onNextClicked() })
    }

    fun observeAssociationResult() {
        subscribeSingle(getAssociatedPumpInfoUseCase.getAssociatedPumpInfo(), { result ->
            when (result) {
                is DataResult.Success -> onPumpAssociated(result.data)
                is DataResult.Failure -> observeFailure()
            }
        })
    }

    private fun onPumpAssociated(pumpInfo: PumpInfo) {
        val serialNumber = pumpInfo.deviceInfo.serialNumber
        // serialNumber is nullable, so !! throws when the pump info has none, before either the
        // title or the use case runs.
        pairingSuccessTitle.setValue(pairingSuccessTitleProvider.getTitle(serialNumber!!))

        // The completion callback is empty, so the success path does no navigation here, unlike
        // the failure path.
        subscribeCompletable(handleAssociatedPumpUseCase.handleAssociatedPump(serialNumber, firmwareUpdateServiceWrapper), {})
    }

    fun onSkipClicked() = navigator.onSkipClicked()

    fun onInstructionsClicked() = navigator.showInstructions()
}
