package brilavio

import androidx.navigation.ActionOnlyNavDirections
import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * Navigation of the rollback screen (RollbackUpdateViewModel).
 */
class AlarmHandler : AppNavigator() {

    fun exitOnBack() {
        addCallback { navigateHome() }
    }

    fun showCheckForUpdate() {
        navigate(ActionOnlyNavDirections(R.id.checkForUpdate))
    }

    fun goHome() {
        navigateHome()
    }
}
