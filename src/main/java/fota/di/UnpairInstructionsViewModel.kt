/*
 * Loads the unpair instructions that fit the selected pump type and publishes them through
 * LiveData. start() fetches the selected type. On success it stores the type in selectedSolvaVo.
 * For PRE_AHCL or AHCL it then fetches the device id and posts the matching provider's
 * instructions. A fetch failure or NONE sends the user to SolvaVo selection. The other public
 * methods only forward clicks to the navigator.
 */
package fota.di

import androidx.lifecycle.MutableLiveData
import app.devices.DataResult
import app.injection.factories.GetDeviceIdUseCase
import app.solvavo.GetSelectedSolvaVoUseCase
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import fota.viewmodel.DisposingViewModel
import instructions.InstructionItem
import app.instructions.BaseInstructionSequences

class UnpairInstructionsViewModel(
    private val navigator: UnpairInstructionsNavigator,
    private val getDeviceIdUseCase: GetDeviceIdUseCase,
    private val getSelectedSolvaVoUseCase: GetSelectedSolvaVoUseCase,
    private val unpairInstructionsPumpPreAhclProvider: UnpairInstructionsPumpPreAhclProvider,
    private val unpairInstructionsPumpAhclProvider: UnpairInstructionsPumpAhclProvider
) : DisposingViewModel() {

    /**
     * Set only for PRE_AHCL or AHCL, after the device id lookup completes. For every other type it
     * stays unset.
     */
    val instructions = MutableLiveData<List<InstructionItem>>()

    /**
     * Set for every successfully fetched type, including NONE, before any instructions are
     * requested.
     */
    val selectedSolvaVo = MutableLiveData<SelectedSolvaVo>()

    fun onSolvaVoSelectionRequested() = navigator.showSolvaVoSelection()

    /**
     * Nothing loads until start is called, so instructions and selectedSolvaVo stay unset before
     * then.
     */
    fun start() {
        observeSelectedSolvaVo()
    }

    fun onInstructionsRequested() = navigator.showInstructions()

    fun onUnpairFromPhoneClicked() = navigator.showUnpairFromPhone()

    private fun observeSelectedSolvaVo() = subscribeSingle(
        getSelectedSolvaVoUseCase.fetchSelectedSolvaVo()
    ) { result ->
        when (result) {
            is DataResult.Success -> handleSelectedSolvaVo(result.data)
            is DataResult.Failure -> navigator.showSolvaVoSelection()
        }
    }

    /**
     * A failed device id lookup still posts instructions, but passes null in place of the id.
     */
    private fun postInstructionsForDevice(provider: BaseInstructionSequences) =
        subscribeSingle(getDeviceIdUseCase.getDeviceId()) { result ->
            val imeiFragment = if (result is DataResult.Success) result.data else null
            instructions.value = provider.getInstructions(imeiFragment)
        }

    private fun handleSelectedSolvaVo(type: SelectedSolvaVo) {
        selectedSolvaVo.value = type

        when (type) {
            SelectedSolvaVo.PRE_AHCL -> postInstructionsForDevice(
                unpairInstructionsPumpPreAhclProvider
            )
            SelectedSolvaVo.AHCL -> postInstructionsForDevice(
                unpairInstructionsPumpAhclProvider
            )
            // NONE stores the type and then leaves for selection. Any other type stores it but
            // neither loads instructions nor navigates.
            SelectedSolvaVo.NONE -> navigator.showSolvaVoSelection()
            else -> {
            }
        }
    }
}
