package app.di5

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

/**
 * Analytics dependencies exposed by the data component.
 */
interface ConnectionDependencies {

    /**
     * Exposes the analytics manager.
     */
    val pumpConnectionComponent: AnalyticsManager

    /**
     * Exposes the analytics event factory.
     */
    val bluetoothComponent: AnalyticsEventFactory
}
