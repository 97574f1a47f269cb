/*
 * Tracks a firmware-download-failure analytics event built from the given throwable through the
 * analytics manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class ReportErrorUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    fun reportError(error: Throwable) {
        // Every throwable passed here is recorded as that same failure event, whatever its cause.
        appAnalyticsManager.track(appAnalyticsEventProvider.firmwareDownloadFailed(error))
    }
}
