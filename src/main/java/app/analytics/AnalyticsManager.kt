/*
 * Sink that receives finished analytics events for delivery to a tracking backend.
 */
package app.analytics

import app.telemetry.AppAnalyticsEvent

interface AnalyticsManager {

    fun track(event: AppAnalyticsEvent)
}
