/*
 * Builds an AppForegroundStateProvider for Dagger by taking an Application, a PowerManager and a
 * KeyguardManager from their providers and passing them to
 * AppModule.createAppForegroundStateProvider. Callers that already hold the three values can use
 * the static provide method directly. Dagger uses get(), which resolves all three providers on
 * every call.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.Application;
import android.app.KeyguardManager;
import android.os.PowerManager;

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppForegroundStateProviderFactory implements Factory<AppForegroundStateProvider> {
  /**
   * This module instance's createAppForegroundStateProvider does the actual construction.
   */
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<KeyguardManager> keyguardManagerProvider;

  public AppForegroundStateProviderFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<PowerManager> powerManagerProvider,
      Provider<KeyguardManager> keyguardManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.keyguardManagerProvider = keyguardManagerProvider;
  }

  public static AppForegroundStateProviderFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<PowerManager> powerManagerProvider,
      Provider<KeyguardManager> keyguardManagerProvider) {
    return new AppForegroundStateProviderFactory(module, applicationProvider, powerManagerProvider, keyguardManagerProvider);
  }

  public static AppForegroundStateProvider provideAppForegroundStateProvider(AppModule module,
      Application application, PowerManager powerManager, KeyguardManager keyguardManager) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so null never reaches an injection site.
    return checkNotNullFromProvides(module.createAppForegroundStateProvider(application, powerManager, keyguardManager));
  }

  @Override
  public AppForegroundStateProvider get() {
    // Java evaluates the arguments left to right, so the application is resolved before the power
    // and keyguard managers. Nothing is cached here, and the module calls new each time, so every
    // call builds a new provider object.
    return provideAppForegroundStateProvider(module, applicationProvider.get(), powerManagerProvider.get(), keyguardManagerProvider.get());
  }
}
