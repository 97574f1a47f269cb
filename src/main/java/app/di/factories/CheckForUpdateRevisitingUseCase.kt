/*
 * Decides whether the update check should be revisited, emitting true only when the install step
 * reports completed and the post-update step reports not completed.
 */
package app.di.factories

import app.di.repository.IsInstallUpdateCompletedUseCase
import app.di.repository.IsPostUpdateCompletedUseCase
import io.reactivex.Single
import org.slf4j.LoggerFactory

class CheckForUpdateRevisitingUseCase(
    private val isInstallUpdateCompletedUseCase: IsInstallUpdateCompletedUseCase,
    private val isPostUpdateCompletedUseCase: IsPostUpdateCompletedUseCase,
) {
    fun revisitCheckForUpdate(): Single<Boolean> =
        isInstallUpdateCompletedUseCase.isCompleted()
            .flatMap {
                if (it) {
                    // Inverted, so a pending post-update step yields true.
                    isPostUpdateCompletedUseCase.isPostUpdateCompleted().map { completed -> !completed }
                } else {
                    // If the install step is not completed, there is no revisit and the
                    // post-update step is never queried.
                    Single.just(false)
                }
            }
            .doOnError {
                logger.warn("Failed to check for update revisiting: ", it)
            }
            .onErrorReturnItem(false)

    companion object {
        private val logger = LoggerFactory.getLogger("CheckForUpdateRevisitingUseCase")
    }
}
