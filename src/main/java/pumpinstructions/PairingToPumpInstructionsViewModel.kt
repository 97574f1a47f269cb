package pumpinstructions

import androidx.navigation.ActionOnlyNavDirections
import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.instruction.InstructionPage
import fota.viewmodel.DisposingViewModel

/**
 * The first pairing instructions after the update: continue opens the pairing steps.
 */
class PairingToPumpInstructionsViewModel(private val navigator: PairingToPumpInstructionsNavigator) : DisposingViewModel() {

    fun onScreenReady() {
        navigator.backToPrevious()
    }

    fun onContinueClicked() {
        navigator.showPairingInstructions()
    }

    fun onInstructionsRequested() {
        navigator.showInstructions()
    }
}

class PairingToPumpInstructionsNavigator : AppNavigator() {

    fun backToPrevious() {
        addCallback { goBack() }
    }

    fun showPairingInstructions() {
        navigate(ActionOnlyNavDirections(R.id.pairingInstructions))
    }

    fun showInstructions() {
        showInstructions(InstructionPage.PAIR_DEVICE)
    }
}
