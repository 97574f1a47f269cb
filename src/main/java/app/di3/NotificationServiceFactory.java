package app.di3;

import com.pririrex.minimed.bl.notification.KeyguardNightModeObserver;
import com.pririrex.minimed.bl.notification.NightModeObserver;
import com.pririrex.minimed.bl.notification.NightModeProvider;

/**
 * Supplies the NightModeProvider chosen by API level: the keyguard observer on API 28, the default
 * observer on every other level.
 */
public final class NotificationServiceFactory implements ej.d_2<NightModeProvider> {
  private final ik.a_2<NightModeObserver> defaultProvider;

  private final ik.a_2<KeyguardNightModeObserver> sdk28Provider;

  public NotificationServiceFactory(ik.a_2<NightModeObserver> defaultProvider,
      ik.a_2<KeyguardNightModeObserver> sdk28Provider) {
    this.defaultProvider = defaultProvider;
    this.sdk28Provider = sdk28Provider;
  }

  @Override
  public NightModeProvider get() {
    // Both providers go in unresolved; selectNotificationProvider calls get() on only the one it
    // picks.
    return provideNotificationService(ej.c_2.a(defaultProvider), ej.c_2.a(sdk28Provider));
  }

  public static NotificationServiceFactory create(ik.a_2<NightModeObserver> defaultProvider,
      ik.a_2<KeyguardNightModeObserver> sdk28Provider) {
    return new NotificationServiceFactory(defaultProvider, sdk28Provider);
  }

  public static NightModeProvider provideNotificationService(
      bj.a_2<NightModeObserver> defaultProvider,
      bj.a_2<KeyguardNightModeObserver> sdk28Provider) {
    return ej.g_2.f(
        ApplicationModule.selectNotificationProvider(defaultProvider, sdk28Provider));
  }
}
