package notification2

import app.di.component.MainComponent
import app.di5.DaggerFotaNotificationComponent
import app.di5.FotaNotificationComponent
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory
import data.injection.NetworkModule

object NotificationComponentFactory {

    fun buildComponent(
        notificationContentProvider: NotificationContentFactory,
        dataComponent: MainComponent,
        testingEnabled: Boolean
    ): FotaNotificationComponent {
        // Each call builds a new component with its own NetworkModule, created from
        // testingEnabled, so different calls can have different network behaviour.
        return DaggerFotaNotificationComponent
            .builder()
            .dataComponent(dataComponent)
            .notificationContentProvider(notificationContentProvider)
            .networkModule(NetworkModule(testingEnabled))
            .build()
    }
}
