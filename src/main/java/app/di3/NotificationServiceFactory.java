package app.di3;

import com.pririrex.minimed.bl.notification.KeyguardNightModeObserver;
import com.pririrex.minimed.bl.notification.NightModeObserver;
import com.pririrex.minimed.bl.notification.NightModeProvider;

/**
 * Supplies NightModeProvider via ApplicationModule.selectNotificationProvider, which checks the
 * running SDK level. For example, on a device where SDK_INT is 28 the KeyguardNightModeObserver is
 * returned; on 27 or 29 the NightModeObserver is returned.
 */
public final class NotificationServiceFactory implements dagger.internal.Factory<NightModeProvider> {
  private final javax.inject.Provider<NightModeObserver> defaultProvider;

  /**
   * The field is named for the single API level that selects it.
   */
  private final javax.inject.Provider<KeyguardNightModeObserver> sdk28Provider;

  public NotificationServiceFactory(javax.inject.Provider<NightModeObserver> defaultProvider,
      javax.inject.Provider<KeyguardNightModeObserver> sdk28Provider) {
    this.defaultProvider = defaultProvider;
    this.sdk28Provider = sdk28Provider;
  }

  @Override
  public NightModeProvider get() {
    // Both providers are passed as Lazy, so the observer not chosen for this device is never
    // constructed by this call. No module instance is needed because the selector is static.
    return provideNotificationService(dagger.internal.DoubleCheck.lazy(defaultProvider), dagger.internal.DoubleCheck.lazy(sdk28Provider));
  }

  public static NotificationServiceFactory create(javax.inject.Provider<NightModeObserver> defaultProvider,
      javax.inject.Provider<KeyguardNightModeObserver> sdk28Provider) {
    return new NotificationServiceFactory(defaultProvider, sdk28Provider);
  }

  public static NightModeProvider provideNotificationService(
      dagger.Lazy<NightModeObserver> defaultProvider,
      dagger.Lazy<KeyguardNightModeObserver> sdk28Provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        ApplicationModule.selectNotificationProvider(defaultProvider, sdk28Provider));
  }
}
