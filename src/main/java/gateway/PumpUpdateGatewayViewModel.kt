package gateway

import androidx.navigation.ActionOnlyNavDirections
import app.evrebex.EvreBexActions
import app.navigation2.AppNavigator
import app.session.EvreBexGateway
import app.session.UpdateFlowStep
import com.pririrex.diabetes.minimedmobile.us.R
import fota.viewmodel.DisposingViewModel

/**
 * The check-for-update flow's entry: asks the gateway which step the update has reached and opens
 * that step's screen.
 */
class PumpUpdateGatewayViewModel(
    private val navigator: PumpUpdateGatewayNavigator,
    private val evreBexGateway: EvreBexGateway
) : DisposingViewModel() {

    fun start() {
        subscribeSingle(evreBexGateway.updateFlow()) { step -> navigator.openStep(step) }
    }
}

class PumpUpdateGatewayNavigator : AppNavigator() {

    fun openStep(step: UpdateFlowStep) {
        when (step) {
            UpdateFlowStep.CHECK_PUMP_UPDATE_FLOW -> navigate(EvreBexActions.checkEvreBex())
            UpdateFlowStep.UPDATE_CHECK_OPERATION -> navigate(ActionOnlyNavDirections(R.id.updateCheck))
            UpdateFlowStep.DOWNLOAD_UPDATE_FLOW -> navigate(EvreBexActions.downloadUpdate())
            UpdateFlowStep.PRE_UPDATE_FLOW -> navigate(EvreBexActions.preUpdate())
            UpdateFlowStep.POST_UPDATE_FLOW -> navigate(EvreBexActions.postUpdate())
        }
    }
}
