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

class PumpAssociationViewModel(
    private val navigator: PairingInstructionsViewModel,
    private val getAssociatedPumpInfoUseCase: GetAssociatedPumpInfoUseCase,
    private val pairingSuccessTitleProvider: PairingSuccessTitleProvider,
    private val setPumpAssociationFlowResultTypeUseCase: SetPumpAssociationFlowResultTypeUseCase,
    private val handleAssociatedPumpUseCase: HandleAssociatedPumpUseCase,
    private val firmwareUpdateServiceWrapper: FirmwareUpdateServiceWrapper
) :
    DisposingViewModel() {

    private val pairingSuccessTitle = MutableLiveData<CharSequence>()
    fun getPairingSuccessTitle(): MutableLiveData<CharSequence> = pairingSuccessTitle

    fun observeSuccess() {
        setPumpAssociationFlowResultTypeUseCase.setPumpAssociationFlowResultType(
            PumpAssociationFlowResultType.SUCCESS
        ).subscribeWithResult { navigator.onNextClicked() }
    }

    private fun observeFailure() {
        setPumpAssociationFlowResultTypeUseCase.setPumpAssociationFlowResultType(
            PumpAssociationFlowResultType.FAILURE
        ).subscribeWithResult { navigator.onNextClicked() }
    }

    fun observeAssociationResult() {
        getAssociatedPumpInfoUseCase.getAssociatedPumpInfo().subscribeWithResult { result ->
            when (result) {
                is DataResult.Success -> onPumpAssociated(result.data)
                is DataResult.Failure -> observeFailure()
            }
        }
    }

    private fun onPumpAssociated(pumpInfo: PumpInfo) {
        val serialNumber = pumpInfo.deviceInfo.serialNumber
        pairingSuccessTitle.j(pairingSuccessTitleProvider.getTitle(serialNumber!!))

        handleAssociatedPumpUseCase.handleAssociatedPump(serialNumber, firmwareUpdateServiceWrapper)
            .subscribeWithCompletion {}
    }

    fun onSkipClicked() = navigator.onSkipClicked()

    fun onInstructionsClicked() = navigator.showInstructions()
}
