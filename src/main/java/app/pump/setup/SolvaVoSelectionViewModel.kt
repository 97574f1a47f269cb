package app.pump.setup

import app.devices.DataResult
import app.solvavo.SetSelectedSolvaVoUseCase
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import fota.viewmodel.DisposingViewModel

class SolvaVoSelectionViewModel(
    private val navigator: PumpNavigator,
    private val setSelectedSolvaVoUseCase: SetSelectedSolvaVoUseCase,
) : DisposingViewModel() {
    /**
     * Must be set before onConfirm, or the lateinit access throws.
     */
    lateinit var selectedSolvaVo: SelectedSolvaVo

    fun onBack() = navigator.navigateBack()

    fun onInstructions() =
        navigator.navigateToInstructions()

    /**
     * Navigates to unpair only on Success. Any other result leaves the user on this screen.
     */
    fun onConfirm() {
        subscribeSingle(setSelectedSolvaVoUseCase
            .setSelectedSolvaVo(selectedSolvaVo),
            { result ->
                if (result is DataResult.Success<Unit>) {
                    navigator.navigateToUnpair()
                }
            })
    }
}
