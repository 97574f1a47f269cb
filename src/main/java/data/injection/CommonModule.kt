/*
 * Initialises the app analytics core from the context, and returns AppAnalyticsManager unchanged
 * as the AnalyticsManager interface.
 */
package data.injection

import android.content.Context
import app.analytics.AppAnalyticsManager
import app.analytics.AnalyticsManager
import app.analytics5.AppAnalytics

class CommonModule() {

    fun provideCoreComponent(context: Context): AppAnalytics {
        return AppAnalytics.initialize(context)
    }

    fun bindConfigurator(configurator: AppAnalyticsManager): AnalyticsManager {
        return configurator
    }
}
