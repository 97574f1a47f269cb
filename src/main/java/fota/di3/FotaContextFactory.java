/*
 * Dagger factory for a Context: get reads the MainActivity from its provider and returns whatever
 * the module's provideContext makes of it.
 */
package fota.di3;

import android.content.Context;

import com.pririrex.minimed.ui.fota.main.MainActivity;

public final class FotaContextFactory implements dagger.internal.Factory<Context> {
  private final FotaUiModule module;

  private final javax.inject.Provider<MainActivity> activityProvider;

  public FotaContextFactory(FotaUiModule module, javax.inject.Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, activityProvider.get());
  }

  public static FotaContextFactory create(FotaUiModule module,
      javax.inject.Provider<MainActivity> activityProvider) {
    return new FotaContextFactory(module, activityProvider);
  }

  public static Context provideContext(FotaUiModule instance, MainActivity activity) {
    // A null from provideContext makes checkNotNullFromProvides throw a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext(activity));
  }
}
