/*
 * Wraps an installed-package check error into a failure event from the factory and passes it to
 * the analytics manager to track.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackCheckInstalledPackageFailedEventUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager
) {

    fun track(error: Throwable) {
        appAnalyticsManager.track(appAnalyticsEventProvider.installedPackageCheckFailed(error))
    }
}
