/*
 * Interface through which callers obtain shared app services for analytics, timing, connectivity,
 * notification content and error mapping without building them; each implementation decides what
 * instances its getters return.
 */
package components

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager
import app.connectivity2.ConnectivityMonitor
import app.errors.ThrowableMapper
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory
import scheduler.TimerManager

interface ComponentProvider {
    fun getFotaNotifier(): NotificationContentFactory

    fun getAnalyticsEventFactory(): AnalyticsEventFactory

    fun getTimerManager(): TimerManager

    fun getAnalyticsManager(): AnalyticsManager

    fun getConnectivityMonitor(): ConnectivityMonitor

    fun getThrowableMapper(): ThrowableMapper
}
