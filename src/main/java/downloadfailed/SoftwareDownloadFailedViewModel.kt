package downloadfailed

import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase
import app.firmware.download.DownloadingToPumpDirections
import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import fota.viewmodel.DisposingViewModel

/**
 * The download to the pump failed: the first button tries the download again, the second leaves
 * the flow.
 */
class SoftwareDownloadFailedViewModel(
    private val navigator: SoftwareDownloadFailedNavigator,
    private val setPackageTransferAndCheckTransferredStatusUseCase: SetPackageTransferAndCheckTransferredStatusUseCase
) : DisposingViewModel() {

    fun onScreenShown() {
        navigator.exitOnBack()
    }

    fun onToolbarActionClicked() {
        navigator.showInstructions()
    }

    // The failed transfer's mark is reset first, as the other download retries do, so the
    // download gateway no longer finds an unfinished transfer.
    fun onFirstButtonClicked() {
        subscribeCompletable(
            setPackageTransferAndCheckTransferredStatusUseCase.setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED)
        ) {
            navigator.showDownloading()
        }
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
