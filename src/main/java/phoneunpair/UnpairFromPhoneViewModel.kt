package phoneunpair

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections
import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.instruction.InstructionPage
import fota.viewmodel.DisposingViewModel
import instructions.InstructionItem

/**
 * Unpair the pump from the phone's Bluetooth settings: continue goes on to choosing the pump type.
 */
class UnpairFromPhoneViewModel(
    private val navigator: UnpairFromPhoneNavigator,
    private val context: Context
) : DisposingViewModel() {

    val items = MutableLiveData<List<InstructionItem>>()

    fun start() {
        navigator.backToPrevious()
        // The two steps: open the phone's Bluetooth devices, then remove the pump there.
        items.value = listOf(
            InstructionItem("1", context.getString(R.string.FOTA_LABEL_UNPAIR_MOBILE_DEVICE)),
            InstructionItem("2", context.getString(R.string.FOTA_LABEL_UNPAIR_PUMP_FROM_DEVICE))
        )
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
