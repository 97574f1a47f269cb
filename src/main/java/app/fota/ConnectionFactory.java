package app.fota;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

import ej.d_2;

import ik.a_2;

public final class ConnectionFactory implements d_2<NotificationClearer> {
    private final a_2<NotificationPublisher> provider;

    public ConnectionFactory(a_2<NotificationPublisher> provider) {
        this.provider = provider;
    }

    public static ConnectionFactory create(a_2<NotificationPublisher> provider) {
        return new ConnectionFactory(provider);
    }

    public static NotificationClearer newInstance(NotificationPublisher notificationPublisher) {
        return new NotificationClearer(notificationPublisher);
    }

    /**
     * Each call reads NotificationPublisher from the provider again and returns a new
     * NotificationClearer, with no caching.
     */
    @Override
    public NotificationClearer get() {
        return newInstance(provider.get());
    }
}
