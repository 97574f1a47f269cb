package phoneunpair

import androidx.navigation.ActionOnlyNavDirections
import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.instruction.InstructionPage
import fota.viewmodel.DisposingViewModel

/**
 * Unpair the pump from the phone's Bluetooth settings: continue goes on to choosing the pump type.
 */
class UnpairFromPhoneViewModel(private val navigator: UnpairFromPhoneNavigator) : DisposingViewModel() {

    fun start() {
        navigator.backToPrevious()
    }

    fun onLeftActionClicked() {
        navigator.back()
    }

    fun onRightActionClicked() {
        navigator.showInstructions()
    }

    fun onContinueClicked() {
        navigator.showPumpTypeSelection()
    }
}

class UnpairFromPhoneNavigator : AppNavigator() {

    fun backToPrevious() {
        addCallback { goBack() }
    }

    fun back() {
        goBack()
    }

    fun showInstructions() {
        showInstructions(InstructionPage.PAIR_DEVICE)
    }

    fun showPumpTypeSelection() {
        navigate(ActionOnlyNavDirections(R.id.solvaVoSelection))
    }
}
