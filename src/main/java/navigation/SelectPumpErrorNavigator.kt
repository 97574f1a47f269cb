package navigation

import androidx.navigation.ActionOnlyNavDirections
import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * Navigation of the select-pump-error screen: each error the user picks has its own screen; a
 * cancelled update goes on to resuming insulin delivery.
 */
class SelectPumpErrorNavigator : AppNavigator() {

    fun back() {
        goBack()
    }

    fun navigateToUpdateUnsuccessful() {
        navigate(ActionOnlyNavDirections(R.id.updateUnsuccessful))
    }

    fun navigateToEvreBexError() {
        navigate(ActionOnlyNavDirections(R.id.evreBexError))
    }

    fun navigateToEvreBexWasCanceled() {
        navigate(ActionOnlyNavDirections(R.id.resumeInsulinDelivery))
    }
}
