/*
 * Dagger factory for UpdateAvailableNotifier, which is built from a notification-spec use case, a
 * NotificationPublisher and an AppForegroundStateProvider. The stored providers are resolved
 * lazily, only inside get. The static newInstance passes already resolved dependencies directly to
 * the notifier constructor in that order.
 */
package app.fota;

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForegroundStateFactory implements Factory<UpdateAvailableNotifier> {
    private final Provider<CreateNotificationSpecUseCase> handlerProvider;
    private final Provider<NotificationPublisher> notificationProvider;
    private final Provider<AppForegroundStateProvider> foregroundProvider;

    public ForegroundStateFactory(Provider<CreateNotificationSpecUseCase> handlerProvider, Provider<NotificationPublisher> notificationProvider, Provider<AppForegroundStateProvider> foregroundProvider) {
        this.handlerProvider = handlerProvider;
        this.notificationProvider = notificationProvider;
        this.foregroundProvider = foregroundProvider;
    }

    public static ForegroundStateFactory create(Provider<CreateNotificationSpecUseCase> provider, Provider<NotificationPublisher> provider2, Provider<AppForegroundStateProvider> provider3) {
        return new ForegroundStateFactory(provider, provider2, provider3);
    }

    public static UpdateAvailableNotifier newInstance(CreateNotificationSpecUseCase createNotificationSpecUseCase, NotificationPublisher notificationPublisher, AppForegroundStateProvider appForegroundStateProvider) {
        return new UpdateAvailableNotifier(createNotificationSpecUseCase, notificationPublisher, appForegroundStateProvider);
    }

    @Override
    public UpdateAvailableNotifier get() {
        // Each call yields a new UpdateAvailableNotifier. The provider order must match the
        // newInstance parameter order, or the use case, publisher and foreground provider would
        // not line up with their parameters.
        return newInstance(handlerProvider.get(), notificationProvider.get(), foregroundProvider.get());
    }
}
