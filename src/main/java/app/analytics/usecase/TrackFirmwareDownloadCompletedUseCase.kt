/*
 * Tracks that a firmware download finished by asking the event factory for a completion event and
 * sending it to the analytics manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackFirmwareDownloadCompletedUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    /**
     * Takes no arguments, so the event holds only what the factory supplies.
     */
    fun trackFirmwareDownloadCompleted() {
        appAnalyticsManager.track(appAnalyticsEventProvider.firmwareDownloadCompleted())
    }
}
