package notconfirmed

import androidx.navigation.ActionOnlyNavDirections
import app.navigation2.AppNavigator
import com.pririrex.diabetes.minimedmobile.us.R
import fota.viewmodel.DisposingViewModel

/**
 * The update was installed but not confirmed: retry installs it again, exit leaves the flow.
 */
class NotConfirmedViewModel(private val navigator: NotConfirmedNavigator) : DisposingViewModel() {

    fun onInit() {
        navigator.exitOnBack()
    }

    fun retry() {
        navigator.showInstallUpdate()
    }

    fun exit() {
        navigator.goHome()
    }
}

class NotConfirmedNavigator : AppNavigator() {

    fun exitOnBack() {
        addCallback { navigateHome() }
    }

    fun showInstallUpdate() {
        navigate(ActionOnlyNavDirections(R.id.installUpdate))
    }

    fun goHome() {
        navigateHome()
    }
}
