/*
 * Dagger factory for TransferProgressNotifier. Unlike the other notifier factories, it needs only
 * a notification-spec use case and a NotificationPublisher, with no foreground-state provider. The
 * static newInstance builds a notifier from dependencies the caller already holds.
 */
package app.fota;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerNotificationFactory implements Factory<TransferProgressNotifier> {
    private final Provider<CreateNotificationSpecUseCase> handlerProvider;
    private final Provider<NotificationPublisher> notificationProvider;

    public HandlerNotificationFactory(Provider<CreateNotificationSpecUseCase> handlerProvider, Provider<NotificationPublisher> notificationProvider) {
        this.handlerProvider = handlerProvider;
        this.notificationProvider = notificationProvider;
    }

    public static HandlerNotificationFactory create(Provider<CreateNotificationSpecUseCase> provider, Provider<NotificationPublisher> provider2) {
        return new HandlerNotificationFactory(provider, provider2);
    }

    public static TransferProgressNotifier newInstance(CreateNotificationSpecUseCase createNotificationSpecUseCase, NotificationPublisher notificationPublisher) {
        return new TransferProgressNotifier(createNotificationSpecUseCase, notificationPublisher);
    }

    @Override
    public TransferProgressNotifier get() {
        // Resolves both providers in constructor order and returns a new notifier on each call.
        return newInstance(handlerProvider.get(), notificationProvider.get());
    }
}
