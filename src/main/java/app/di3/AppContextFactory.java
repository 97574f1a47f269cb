/*
 * Supplies a DiscoveryConfigurationCheckWakeLock built from the injected Context. Each get()
 * resolves the context provider and hands the Context to ServiceModule.newContextHelper, which
 * constructs a new wake lock object.
 */
package app.di3;

import android.content.Context;

import app.discovery.DiscoveryConfigurationCheckWakeLock;

public final class AppContextFactory implements dagger.internal.Factory<DiscoveryConfigurationCheckWakeLock> {
  private final javax.inject.Provider<Context> contextProvider;

  public AppContextFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscoveryConfigurationCheckWakeLock get() {
    return provideContextHelper(contextProvider.get());
  }

  public static AppContextFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppContextFactory(contextProvider);
  }

  public static DiscoveryConfigurationCheckWakeLock provideContextHelper(Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller can never receive a null wake lock from here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.newContextHelper(appContext));
  }
}
