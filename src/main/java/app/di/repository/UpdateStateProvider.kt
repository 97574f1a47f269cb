/*
 * Works out how far the update flow has got by walking a chain of completion checks:
 * check-for-update, download, install, then post-update. Each step runs the next check only when
 * its own check is true. Otherwise it stops and emits the last completed stage. observeUpdateState
 * starts the chain and wraps its outcome through toResultSingle with the throwable mapper.
 */
package app.di.repository

import app.devices.toResultSingle
import app.di.factories.GetCheckForUpdateCompletedFlagUseCase
import app.errors.ThrowableMapper
import io.reactivex.Single
import io.reactivex.SingleSource

class UpdateStateProvider(
    private val getCheckForUpdateCompletedFlagUseCase: GetCheckForUpdateCompletedFlagUseCase,
    private val isDownloadUpdateCompletedUseCase: DownloadUpdateCompletedUseCase,
    private val isInstallUpdateCompletedUseCase: IsInstallUpdateCompletedUseCase,
    private val isPostUpdateCompletedUseCase: IsPostUpdateCompletedUseCase,
    private val throwableMapper: ThrowableMapper
) {
    private fun checkForUpdateStep() = getCheckForUpdateCompletedFlagUseCase.getCheckForUpdateCompletedFlag()
        .flatMap { isCheckForUpdateCompleted ->
            if (isCheckForUpdateCompleted) {
                // Example: check done but download not done gives CHECK_FOR_UPDATE, the last
                // completed stage. NONE means not even the check has finished.
                downloadStep()
            } else {
                Single.just(UpdateState.NONE)
            }
        }

    private fun downloadStep() = isDownloadUpdateCompletedUseCase()
        .flatMap { isDownloadUpdateCompleted ->
            if (isDownloadUpdateCompleted) {
                installStep()
            } else {
                Single.just(UpdateState.CHECK_FOR_UPDATE)
            }
        }

    private fun installStep() = isInstallUpdateCompletedUseCase.isCompleted()
        .flatMap { isInstallUpdateCompleted ->
            if (isInstallUpdateCompleted) {
                postUpdateStep()
            } else {
                Single.just(UpdateState.DOWNLOAD_UPDATE)
            }
        }

    /**
     * Last link: true gives POST_UPDATE_COMPLETION, and false gives INSTALL_UPDATE, since download
     * was already confirmed.
     */
    private fun postUpdateStep() = isPostUpdateCompletedUseCase.isPostUpdateCompleted().flatMap(PostUpdateMapper)

    fun observeUpdateState() = checkForUpdateStep().toResultSingle(throwableMapper)

    private object PostUpdateMapper : (Boolean) -> SingleSource<UpdateState> {
        override fun invoke(isPostUpdateCompleted: Boolean) = if (isPostUpdateCompleted) {
            Single.just(UpdateState.POST_UPDATE_COMPLETION)
        } else {
            Single.just(UpdateState.INSTALL_UPDATE)
        }
    }
}
