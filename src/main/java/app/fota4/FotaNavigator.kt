/*
 * Maps FotaFlowViewModel outcomes to page moves: three forward navigations to FotaProgressPages
 * destinations, plus a back-step registered as a callback.
 */
package app.fota4

import app.navigation2.AppNavigator

class FotaNavigator : AppNavigator() {

    fun showPostUpdateCompletion() {
        // Goes to the progress page with its default POST_UPDATE_COMPLETION stage.
        navigate(FotaProgressPages.progressPage())
    }

    fun showEvreBex() {
        navigate(FotaProgressPages.evreBexPage())
    }

    fun showPostUpdateCheckList() {
        navigate(FotaProgressPages.postUpdateCheckListPage())
    }

    fun retryLater() {
        addCallback { goBack() }
    }

    fun showUpdateNotConfirmed() {
        navigate(FotaProgressPages.updateNotConfirmedPage())
    }
}
