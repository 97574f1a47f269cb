/*
 * Tracks that a firmware download began by building the factory's start event and sending it to
 * the analytics manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackFirmwareDownloadStartedUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    /**
     * Takes no arguments, so the event holds only what the factory supplies.
     */
    fun trackFirmwareDownloadStarted() {
        appAnalyticsManager.track(appAnalyticsEventProvider.firmwareDownloadStarted())
    }
}
