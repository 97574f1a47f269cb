/*
 * Routes post-update screen events to the navigator. installUpdate first stores an install-update
 * state of true. It opens the post-update screen only after that store completes.
 */
package postupdate

import com.pririrex.minimed.fota.bl.installupdate.InstallUpdateState
import app.firmwareupdate2.StoreInstallUpdateStateUseCase
import fota.viewmodel.DisposingViewModel

internal class PostUpdateViewModel(
    private val navigator: PostUpdateNavigator,
    private val storeInstallUpdateStateUseCase: StoreInstallUpdateStateUseCase
) : DisposingViewModel() {

    fun goHome() {
        navigator.goHome()
    }

    /**
     * Registers a callback that goes back later rather than going back now.
     */
    fun dismissAfterInstall() {
        navigator.scheduleDismiss()
    }

    fun installUpdate() {
        subscribeCompletable(
            storeInstallUpdateStateUseCase.storeInstallUpdateState(InstallUpdateState(true)),
            { navigator.openPostUpdate() }
        )
    }
}
