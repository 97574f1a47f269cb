/*
 * Dagger factory that returns the NotificationPublisher held by a NotificationManagerHolder,
 * asking the holder again on every get.
 */
package data.di;

import com.pririrex.minimed.fota.data.notification.NotificationPublisher;

public final class NotificationServiceFactory implements dagger.internal.Factory<NotificationPublisher> {
  private final NotificationManagerHolder module;

  public NotificationServiceFactory(NotificationManagerHolder module) {
    this.module = module;
  }

  @Override
  public NotificationPublisher get() {
    return provideNotificationService(module);
  }

  public static NotificationServiceFactory create(NotificationManagerHolder module) {
    return new NotificationServiceFactory(module);
  }

  public static NotificationPublisher provideNotificationService(
      NotificationManagerHolder instance) {
    // A null from getNotificationManager makes checkNotNullFromProvides throw a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getNotificationManager());
  }
}
