/*
 * Dagger factory for DownloadCompleteNotifier, which needs a notification-spec use case, a
 * NotificationPublisher and an AppForegroundStateProvider. The create method and the constructor
 * only store the three providers, so nothing is resolved until get runs. The static newInstance
 * takes already resolved dependencies and passes them straight to the notifier constructor in that
 * same order.
 */
package app.fota;

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForegroundFactory implements Factory<DownloadCompleteNotifier> {
    private final Provider<CreateNotificationSpecUseCase> handlerProvider;
    private final Provider<NotificationPublisher> notificationProvider;
    private final Provider<AppForegroundStateProvider> foregroundProvider;

    public ForegroundFactory(Provider<CreateNotificationSpecUseCase> handlerProvider, Provider<NotificationPublisher> notificationProvider, Provider<AppForegroundStateProvider> foregroundProvider) {
        this.handlerProvider = handlerProvider;
        this.notificationProvider = notificationProvider;
        this.foregroundProvider = foregroundProvider;
    }

    public static ForegroundFactory create(Provider<CreateNotificationSpecUseCase> provider, Provider<NotificationPublisher> provider2, Provider<AppForegroundStateProvider> provider3) {
        return new ForegroundFactory(provider, provider2, provider3);
    }

    public static DownloadCompleteNotifier newInstance(CreateNotificationSpecUseCase createNotificationSpecUseCase, NotificationPublisher notificationPublisher, AppForegroundStateProvider appForegroundStateProvider) {
        return new DownloadCompleteNotifier(createNotificationSpecUseCase, notificationPublisher, appForegroundStateProvider);
    }

    @Override
    public DownloadCompleteNotifier get() {
        // Resolves the providers in constructor order on every call, so each call returns a
        // separate notifier. Whether the three dependencies themselves are shared depends on how
        // their own providers are bound.
        return newInstance(handlerProvider.get(), notificationProvider.get(), foregroundProvider.get());
    }
}
