/*
 * Logs a warning through IsPostUpdateCompletedUseCase's logger when fetching the installed package
 * summary fails.
 */
package app.di.repository

import io.reactivex.functions.Consumer

internal object SummaryErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        IsPostUpdateCompletedUseCase.logger.warn("Failed to get the check installed package summary: ", e)
    }
}
