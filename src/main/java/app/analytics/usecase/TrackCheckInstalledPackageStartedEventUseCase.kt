/*
 * Builds an installed-package check started event through the factory and hands it to the
 * analytics manager on each track call.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackCheckInstalledPackageStartedEventUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager
) {

    fun track() {
        appAnalyticsManager.track(appAnalyticsEventProvider.installedPackageCheckStarted())
    }
}
