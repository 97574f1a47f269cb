/*
 * Tracks an available package update, passing the current and new version strings into the
 * factory's update-available event before the manager tracks it.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackPackageUpdateUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    fun trackPackageUpdate(
        currentPackageVersion: String,
        newPackageVersion: String,
    ) {
        // Both version strings go to the factory unchanged and in the order they were received.
        appAnalyticsManager.track(
            appAnalyticsEventProvider.updateAvailable(
                currentPackageVersion,
                newPackageVersion,
            ),
        )
    }
}
