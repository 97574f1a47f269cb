/*
 * Asks GetCheckInstalledPackageSummaryUseCase for the installed package status and reports true
 * only for UPDATE_COMPLETED. An error is logged via SummaryErrorLogger and then replaced by false,
 * so callers never see it.
 */
package app.di.repository

import app.firmware.GetCheckInstalledPackageSummaryUseCase
import io.reactivex.Single
import org.slf4j.LoggerFactory

class IsPostUpdateCompletedUseCase(
    private val getCheckInstalledPackageSummaryUseCase: GetCheckInstalledPackageSummaryUseCase
) {

    companion object {
        val logger = LoggerFactory.getLogger("IsPostUpdateCompletedUseCase")
    }

    fun isPostUpdateCompleted(): Single<Boolean> =
        getCheckInstalledPackageSummaryUseCase.getSummary()
            .doOnError(SummaryErrorLogger)
            .map(IsUpdateCompleted)
            .onErrorReturnItem(false)
}
