/*
 * Dagger factory for a NavigableAware: get reads a SignInNavigator from its provider and returns
 * the module's provideNavigator result for it.
 */
package fota.di3;

import app.navigation2.NavigableAware;
import app.signin.SignInNavigator;

public final class FotaServiceFactory implements dagger.internal.Factory<NavigableAware> {
  private final FotaUiModule module;

  private final javax.inject.Provider<SignInNavigator> navigatorProvider;

  public FotaServiceFactory(FotaUiModule module, javax.inject.Provider<SignInNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NavigableAware get() {
    return provideService(module, navigatorProvider.get());
  }

  public static FotaServiceFactory create(FotaUiModule module,
      javax.inject.Provider<SignInNavigator> navigatorProvider) {
    return new FotaServiceFactory(module, navigatorProvider);
  }

  public static NavigableAware provideService(FotaUiModule instance, SignInNavigator navigator) {
    // Throws a NullPointerException if provideNavigator returns null, so callers never receive
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigator(navigator));
  }
}
