/*
 * Dagger factory that produces a CreateNotificationSpecUseCase from a NotificationContentFactory.
 * Its get method resolves the content factory and constructs a new use case on each call. The
 * notifier factories in this package request this use case through their own providers.
 */
package app.fota;

import com.pririrex.minimed.fota.data.notification.NotificationContentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHandlerFactory implements Factory<CreateNotificationSpecUseCase> {
    private final Provider<NotificationContentFactory> provider;

    public NotificationHandlerFactory(Provider<NotificationContentFactory> provider) {
        this.provider = provider;
    }

    public static NotificationHandlerFactory create(Provider<NotificationContentFactory> provider) {
        return new NotificationHandlerFactory(provider);
    }

    public static CreateNotificationSpecUseCase newInstance(NotificationContentFactory notificationContentFactory) {
        return new CreateNotificationSpecUseCase(notificationContentFactory);
    }

    @Override
    public CreateNotificationSpecUseCase get() {
        return newInstance(provider.get());
    }
}
