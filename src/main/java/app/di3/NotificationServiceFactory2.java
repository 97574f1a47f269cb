package app.di3;

import com.pririrex.minimed.bl.notification.AlarmAlertManager;
import com.pririrex.minimed.bl.notification.NotificationController;

/**
 * Supplies a NotificationController made from an AlarmAlertManager by
 * ApplicationModule.asNotificationService.
 */
public final class NotificationServiceFactory2 implements dagger.internal.Factory<NotificationController> {
    private final javax.inject.Provider<AlarmAlertManager> provider;

    public NotificationServiceFactory2(javax.inject.Provider<AlarmAlertManager> provider) {
        this.provider = provider;
    }

    public static NotificationServiceFactory2 create(javax.inject.Provider<AlarmAlertManager> provider) {
        return new NotificationServiceFactory2(provider);
    }

    /**
     * This static form builds the binding without a factory instance.
     */
    public static NotificationController provideNotification(AlarmAlertManager manager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.asNotificationService(manager));
    }

    @Override
    public NotificationController get() {
        // A manager is fetched from the provider on every get(), and this factory keeps no result.
        return provideNotification(this.provider.get());
    }
}
