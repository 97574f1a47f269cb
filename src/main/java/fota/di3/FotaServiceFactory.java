package fota.di3;

import app.navigation2.NavigableAware;
import app.signin.SignInNavigator;

public final class FotaServiceFactory implements dagger.internal.Factory<NavigableAware> {
  @Override
  public NavigableAware get() {
    return provideService(null, null);
  }

  /**
   * Returns the navigator that the module builds from the sign-in navigator.
   */
  public static NavigableAware provideService(FotaUiModule instance, SignInNavigator navigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigator(navigator));
  }
}
