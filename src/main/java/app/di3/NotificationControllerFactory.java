/*
 * Dagger factory for NotificationController. get() obtains an AlarmAlertManager from the injected
 * provider and returns it through ApplicationModule.asNotificationService. Null results are
 * refused by checkNotNullFromProvides with a NullPointerException.
 */
package app.di3;

import com.pririrex.minimed.bl.notification.AlarmAlertManager;
import com.pririrex.minimed.bl.notification.NotificationController;

public final class NotificationControllerFactory implements dagger.internal.Factory<NotificationController> {
    private final javax.inject.Provider<AlarmAlertManager> provider;

    public NotificationControllerFactory(javax.inject.Provider<AlarmAlertManager> provider) {
        this.provider = provider;
    }

    public static NotificationControllerFactory create(javax.inject.Provider<AlarmAlertManager> provider) {
        return new NotificationControllerFactory(provider);
    }

    public static NotificationController provideNotification(AlarmAlertManager manager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.asNotificationService(manager));
    }

    @Override
    public NotificationController get() {
        return provideNotification(this.provider.get());
    }
}
