/*
 * Dagger factory that builds a NotificationClearer from a NotificationPublisher. Its get method
 * resolves the provider and constructs a new clearer on every call. The static newInstance lets
 * callers build one directly from a publisher they already hold.
 */
package app.fota;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionFactory implements Factory<NotificationClearer> {
    private final Provider<NotificationPublisher> provider;

    public ConnectionFactory(Provider<NotificationPublisher> provider) {
        this.provider = provider;
    }

    public static ConnectionFactory create(Provider<NotificationPublisher> provider) {
        return new ConnectionFactory(provider);
    }

    public static NotificationClearer newInstance(NotificationPublisher notificationPublisher) {
        return new NotificationClearer(notificationPublisher);
    }

    @Override
    public NotificationClearer get() {
        return newInstance(provider.get());
    }
}
