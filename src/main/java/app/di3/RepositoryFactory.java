/*
 * Dagger factory that resolves a SystemStateProviderImpl on each get() and hands it out as
 * SystemStatusDataProvider through ApplicationModule.asSettingsSource.
 */
package app.di3;

import com.pririrex.minimed.bl.dataprovider.SystemStateProviderImpl;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<SystemStatusDataProvider> {
  /**
   * Not resolved in the constructor; the implementation is created or fetched only when get()
   * runs.
   */
  private final Provider<SystemStateProviderImpl> systemStateProviderImplProvider;

  public RepositoryFactory(
      Provider<SystemStateProviderImpl> systemStateProviderImplProvider) {
    this.systemStateProviderImplProvider = systemStateProviderImplProvider;
  }

  public static RepositoryFactory create(
      Provider<SystemStateProviderImpl> systemStateProviderImplProvider) {
    return new RepositoryFactory(systemStateProviderImplProvider);
  }

  /**
   * Wraps asSettingsSource in checkNotNullFromProvides, so a null return fails fast with
   * NullPointerException instead of reaching injected code.
   */
  public static SystemStatusDataProvider provideRepository(SystemStateProviderImpl systemStateProviderImpl) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.asSettingsSource(systemStateProviderImpl));
  }

  @Override
  public SystemStatusDataProvider get() {
    return provideRepository(systemStateProviderImplProvider.get());
  }
}
