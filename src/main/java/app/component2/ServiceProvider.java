/*
 * Exposes a pump listener and two analytics objects; AppComponent extends it.
 */
package app.component2;

import analytics2.AppAnalyticsTracker;
import app.analytics5.AppAnalytics;
import app.pump.callback.PumpListener;

public interface ServiceProvider {

    PumpListener getAuthProvider();

    AppAnalyticsTracker getUnitConverter();

    AppAnalytics getAppConfig();
}
