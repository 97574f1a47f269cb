package continueonpump

import androidx.navigation.ActionOnlyNavDirections
import app.firmwareupdate2.StoreInstallUpdateStateUseCase
import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.fota.bl.installupdate.InstallUpdateState
import fota.viewmodel.DisposingViewModel

/**
 * The install goes on on the pump. Next records the install as done on the pump and goes on to
 * the post-update steps; the note's link opens the select-pump-error screen.
 */
class ContinueOnYourPumpViewModel(
    private val navigator: ContinueOnYourPumpNavigator,
    private val storeInstallUpdateStateUseCase: StoreInstallUpdateStateUseCase
) : DisposingViewModel() {

    fun onScreenInitialized() {
        // Back does not leave this screen while the pump installs.
        navigator.ignoreBack()
    }

    fun onFirstViewCreated() {
        // Nothing is started for the view.
    }

    fun onViewDestroyed() {
        // Nothing is held for the view.
    }

    fun onLinkTapped() {
        navigator.showSelectPumpError()
    }

    fun isLinkHandledExternally(): Boolean = false

    fun onRightActionClicked() {
        navigator.showInstructions()
    }

    fun onSecondaryClicked() {
        subscribeCompletable(storeInstallUpdateStateUseCase.storeInstallUpdateState(InstallUpdateState(true))) {
            navigator.showPostUpdate()
        }
    }
}

class ContinueOnYourPumpNavigator : AppNavigator() {

    fun ignoreBack() {
        addCallback { }
    }

    fun showSelectPumpError() {
        navigate(ActionOnlyNavDirections(R.id.selectObteTor))
    }

    fun showInstructions() {
        showInstructions(InstructionPage.CONFIRM_PUMP_UPDATE)
    }

    fun showPostUpdate() {
        navigate(ActionOnlyNavDirections(R.id.postUpdate))
    }
}
