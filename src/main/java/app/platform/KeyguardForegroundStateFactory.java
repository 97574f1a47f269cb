package app.platform;

import android.app.KeyguardManager;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the screen lock state monitor from the keyguard, the test parameters and the app's
 * foreground state; each get() builds a new one.
 */
public final class KeyguardForegroundStateFactory implements Factory<ScreenLockStateMonitor> {
  private final Provider<KeyguardManager> keyguardManagerProvider;

  private final Provider<ParametersForTesting> parametersForTestingProvider;

  private final Provider<AppForegroundStateProvider> appForegroundStateProvider;

  public KeyguardForegroundStateFactory(Provider<KeyguardManager> keyguardManagerProvider,
      Provider<ParametersForTesting> parametersForTestingProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider) {
    this.keyguardManagerProvider = keyguardManagerProvider;
    this.parametersForTestingProvider = parametersForTestingProvider;
    this.appForegroundStateProvider = appForegroundStateProvider;
  }

  @Override
  public ScreenLockStateMonitor get() {
    return new ScreenLockStateMonitor(keyguardManagerProvider.get(), parametersForTestingProvider.get(),
        appForegroundStateProvider.get());
  }

  public static KeyguardForegroundStateFactory create(Provider<KeyguardManager> keyguardManagerProvider,
      Provider<ParametersForTesting> parametersForTestingProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider) {
    return new KeyguardForegroundStateFactory(keyguardManagerProvider, parametersForTestingProvider,
        appForegroundStateProvider);
  }
}
