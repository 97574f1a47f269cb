/*
 * Dagger factory for FeatureFlags that lets FeatureSwitchModule.selectNotifier choose between
 * AndroidNotificationCheckerImpl and AlwaysEnabledProvider. Both reach the module as DoubleCheck
 * lazies made fresh on each get(), so the candidate the module does not dereference is never
 * built. A null selection is turned into NullPointerException.
 */
package app.di3;

import com.pririrex.minimed.bl.notification.AlwaysEnabledProvider;
import com.pririrex.minimed.bl.notification.AndroidNotificationCheckerImpl;
import com.pririrex.minimed.bl.notification.FeatureFlags;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationFactory implements Factory<FeatureFlags> {
  private final FeatureSwitchModule module;

  /**
   * Provides the AndroidNotificationCheckerImpl candidate, which is passed first to
   * selectNotifier.
   */
  private final Provider<AndroidNotificationCheckerImpl> AndroidNotificationCheckerProvider;

  private final Provider<AlwaysEnabledProvider> alwaysEnabledProvider;

  public NotificationFactory(
      FeatureSwitchModule module,
      Provider<AndroidNotificationCheckerImpl> AndroidNotificationCheckerProvider,
      Provider<AlwaysEnabledProvider> alwaysEnabledProvider) {
    this.module = module;
    this.AndroidNotificationCheckerProvider = AndroidNotificationCheckerProvider;
    this.alwaysEnabledProvider = alwaysEnabledProvider;
  }

  public static NotificationFactory create(
      FeatureSwitchModule module,
      Provider<AndroidNotificationCheckerImpl> AndroidNotificationCheckerProvider,
      Provider<AlwaysEnabledProvider> alwaysEnabledProvider) {
    return new NotificationFactory(
        module, AndroidNotificationCheckerProvider, alwaysEnabledProvider);
  }

  public static FeatureFlags provideNotification(
      FeatureSwitchModule instance,
      Lazy<AndroidNotificationCheckerImpl> AndroidNotificationChecker,
      Lazy<AlwaysEnabledProvider> alwaysEnabledProvider) {
    return Preconditions.checkNotNullFromProvides(instance.selectNotifier(AndroidNotificationChecker, alwaysEnabledProvider));
  }

  @Override
  public FeatureFlags get() {
    // Wrapping happens here, not in the constructor, so building the factory resolves nothing.
    // Work starts only when get() is called and selectNotifier dereferences a lazy.
    return provideNotification(
        module,
        DoubleCheck.lazy(AndroidNotificationCheckerProvider),
        DoubleCheck.lazy(alwaysEnabledProvider));
  }
}
