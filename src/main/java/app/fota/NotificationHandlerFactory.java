package app.fota;

import com.pririrex.minimed.fota.data.notification.NotificationContentFactory;

import ej.d_2;

import ik.a_2;

public final class NotificationHandlerFactory implements d_2<CreateNotificationSpecUseCase> {
    private final a_2<NotificationContentFactory> provider;

    public NotificationHandlerFactory(a_2<NotificationContentFactory> provider) {
        this.provider = provider;
    }

    public static NotificationHandlerFactory create(a_2<NotificationContentFactory> provider) {
        return new NotificationHandlerFactory(provider);
    }

    public static CreateNotificationSpecUseCase newInstance(NotificationContentFactory notificationContentFactory) {
        return new CreateNotificationSpecUseCase(notificationContentFactory);
    }

    /**
     * Each call reads NotificationContentFactory from the provider again and wraps it in a new
     * CreateNotificationSpecUseCase, so nothing is cached between calls.
     */
    @Override
    public CreateNotificationSpecUseCase get() {
        return newInstance(provider.get());
    }
}
