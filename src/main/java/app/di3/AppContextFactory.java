package app.di3;

import android.content.Context;

import app.discovery.DiscoveryConfigurationCheckWakeLock;

/**
 * Builds a DiscoveryConfigurationCheckWakeLock from the application Context.
 */
public final class AppContextFactory implements ej.d_2<DiscoveryConfigurationCheckWakeLock> {
  private final ik.a_2<Context> contextProvider;

  public AppContextFactory(ik.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscoveryConfigurationCheckWakeLock get() {
    // The context is fetched on each call, and a new wake lock is made every time.
    return provideContextHelper(contextProvider.get());
  }

  public static AppContextFactory create(ik.a_2<Context> contextProvider) {
    return new AppContextFactory(contextProvider);
  }

  public static DiscoveryConfigurationCheckWakeLock provideContextHelper(Context appContext) {
    return ej.g_2.f(ServiceModule.newContextHelper(appContext));
  }
}
