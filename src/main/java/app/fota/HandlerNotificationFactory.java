package app.fota;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import ej.d_2;

import ik.a_2;

public final class HandlerNotificationFactory implements d_2<TransferProgressNotifier> {
    /**
     * handlerProvider supplies CreateNotificationSpecUseCase and notificationProvider supplies
     * NotificationPublisher, matching newInstance's order.
     */
    private final a_2<CreateNotificationSpecUseCase> handlerProvider;
    private final a_2<NotificationPublisher> notificationProvider;

    public HandlerNotificationFactory(a_2<CreateNotificationSpecUseCase> handlerProvider, a_2<NotificationPublisher> notificationProvider) {
        this.handlerProvider = handlerProvider;
        this.notificationProvider = notificationProvider;
    }

    public static HandlerNotificationFactory create(a_2<CreateNotificationSpecUseCase> provider, a_2<NotificationPublisher> provider2) {
        return new HandlerNotificationFactory(provider, provider2);
    }

    public static TransferProgressNotifier newInstance(CreateNotificationSpecUseCase createNotificationSpecUseCase, NotificationPublisher notificationPublisher) {
        return new TransferProgressNotifier(createNotificationSpecUseCase, notificationPublisher);
    }

    @Override
    public TransferProgressNotifier get() {
        // Each call reads both providers again and returns a new TransferProgressNotifier, never a
        // shared one.
        return newInstance(handlerProvider.get(), notificationProvider.get());
    }
}
