/*
 * Logs a warning through IsInstallUpdateCompletedUseCase's logger for errors while reading the
 * stored install update flow state.
 */
package app.di.repository

import io.reactivex.functions.Consumer

internal object FlowStateErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        IsInstallUpdateCompletedUseCase.logger.warn("Error on getting the install update flow state: ", e)
    }
}
