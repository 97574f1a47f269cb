package confirmupdate

import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.instruction.InstructionPage
import fota.dialog2.ExitUpdateDialogs
import fota.viewmodel.DisposingViewModel

/**
 * The screen where the user confirms the install: next checks the pump before the install.
 */
class ConfirmPumpUpdateViewModel(private val navigator: ConfirmPumpUpdateNavigator) : DisposingViewModel() {

    fun onLeftActionClicked() {
        navigator.showExitUpdate()
    }

    fun onRightActionClicked() {
        navigator.showInstructions()
    }

    fun onNextClicked() {
        navigator.showCheckingPump()
    }
}

class ConfirmPumpUpdateNavigator : AppNavigator() {

    fun showExitUpdate() {
        ExitUpdateDialogs.createExitUpdateDialog(requireNavigable()) { navigateHome() }
    }

    fun showInstructions() {
        showInstructions(InstructionPage.CONFIRM_PUMP_UPDATE)
    }

    fun showCheckingPump() {
        navigate(androidx.navigation.ActionOnlyNavDirections(R.id.checkingPump))
    }
}
