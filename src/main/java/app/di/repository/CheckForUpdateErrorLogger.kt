/*
 * Logs a warning through IsInstallUpdateCompletedUseCase's logger for errors from the
 * check-for-update lookup.
 */
package app.di.repository

import io.reactivex.functions.Consumer

internal object CheckForUpdateErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        IsInstallUpdateCompletedUseCase.logger.warn("Error on getting the check for update result: ", e)
    }
}
