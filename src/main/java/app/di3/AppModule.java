/*
 * Supplies app-wide objects for injection. One AnalyticsCollectorProxy is handed out both as a
 * PumpListener and as an AppAnalyticsTracker, analytics comes from AppAnalytics.initialize, and
 * handlers post to the main looper.
 */
package app.di3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import analytics2.AnalyticsCollectorProxy;
import analytics2.AppAnalyticsTracker;
import app.analytics5.AppAnalytics;
import app.pump.callback.PumpListener;

public class AppModule {

  public PumpListener toSessionSettings(AnalyticsCollectorProxy analyticsCollectorProxy) {
    return analyticsCollectorProxy;
  }

  public AppAnalytics createInitializer(Context context) {
    return AppAnalytics.initialize(context);
  }

  public AppAnalyticsTracker toSessionService(AnalyticsCollectorProxy analyticsCollectorProxy) {
    return analyticsCollectorProxy;
  }

  public Handler createMainHandler() {
    // Binding to the main looper makes posted work run on the UI thread, whatever thread calls
    // this method.
    return new Handler(Looper.getMainLooper());
  }
}
