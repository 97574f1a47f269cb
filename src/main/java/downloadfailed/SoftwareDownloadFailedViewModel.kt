package downloadfailed

import app.firmware.download.DownloadingToPumpDirections
import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage
import fota.viewmodel.DisposingViewModel

/**
 * The download to the pump failed: the first button tries the download again, the second leaves
 * the flow.
 */
class SoftwareDownloadFailedViewModel(private val navigator: SoftwareDownloadFailedNavigator) : DisposingViewModel() {

    fun onScreenShown() {
        navigator.exitOnBack()
    }

    fun onToolbarActionClicked() {
        navigator.showInstructions()
    }

    fun onFirstButtonClicked() {
        navigator.showDownloading()
    }

    fun onSecondButtonClicked() {
        navigator.goHome()
    }
}

class SoftwareDownloadFailedNavigator : AppNavigator() {

    fun exitOnBack() {
        addCallback { navigateHome() }
    }

    fun showInstructions() {
        showInstructions(InstructionPage.PUMP_UPDATE_DOWNLOAD)
    }

    fun showDownloading() {
        navigate(DownloadingToPumpDirections.getDownloadingToPumpAction())
    }

    fun goHome() {
        navigateHome()
    }
}
