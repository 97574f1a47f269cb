/*
 * Assembles the notification component from three inputs: a content factory, the main component
 * acting as the session store, and a network module built with testingEnabled.
 */
package notification2

import app.di.component.MainComponent
import app.di5.AppComponent
import app.di5.FotaNotificationComponent
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory
import data.injection.NetworkModule

object NotificationComponentFactory {

    fun buildComponent(
        notificationContentProvider: NotificationContentFactory,
        dataComponent: MainComponent,
        testingEnabled: Boolean
    ): AppComponent {
        // Each call builds a fresh component, since nothing here is cached between calls.
        return FotaNotificationComponent
            .newBuilder()
            .withSessionStore(dataComponent)
            .withFotaNotificationProvider(notificationContentProvider)
            .withAppContext(NetworkModule(testingEnabled))
            .build()
    }
}
