/*
 * Dagger factory that binds NotificationCoordinator to the PumpStatusNotificationPresenter
 * obtained from its provider, passing it through ApplicationModule.asRetryPolicy on each get().
 */
package app.di3;

import com.pririrex.minimed.bl.notification.NotificationCoordinator;
import com.pririrex.minimed.bl.notification.PumpStatusNotificationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationRouterFactory implements Factory<NotificationCoordinator> {
  private final Provider<PumpStatusNotificationPresenter> presenterProvider;

  public NotificationRouterFactory(Provider<PumpStatusNotificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static NotificationRouterFactory create(Provider<PumpStatusNotificationPresenter> presenterProvider) {
    return new NotificationRouterFactory(presenterProvider);
  }

  /**
   * Returns what asRetryPolicy gives back after a non-null check; a null result throws
   * NullPointerException instead of being injected.
   */
  public static NotificationCoordinator provideNotificationRouter(PumpStatusNotificationPresenter pumpStatusNotificationPresenter) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.asRetryPolicy(pumpStatusNotificationPresenter));
  }

  @Override
  public NotificationCoordinator get() {
    // The presenter is requested fresh from the provider on every call.
    return provideNotificationRouter(presenterProvider.get());
  }
}
