/*
 * Logs a warning through IsInstallUpdateCompletedUseCase's logger for errors while reading the
 * stored installed package check result.
 */
package app.di.repository

import io.reactivex.functions.Consumer

internal object InstalledPackageErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        IsInstallUpdateCompletedUseCase.logger.warn("Error on getting the Check Installed Package result: ", e)
    }
}
