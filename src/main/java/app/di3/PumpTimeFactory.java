/*
 * Dagger factory that fetches a PumpTimeProviderImpl on each get() and exposes it as
 * PumpTimeSource through FeatureSwitchModule.asPumpTimeProvider, throwing NullPointerException if
 * that returns null.
 */
package app.di3;

import com.pririrex.minimed.bl.dataprovider.PumpTimeProviderImpl;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PumpTimeFactory implements Factory<PumpTimeSource> {
  /**
   * Supplies the PumpTimeProviderImpl, which is resolved when get() runs, not when the factory is
   * built.
   */
  private final Provider<PumpTimeProviderImpl> systemTimeReferenceProvider;

  public PumpTimeFactory(Provider<PumpTimeProviderImpl> systemTimeReferenceProvider) {
    this.systemTimeReferenceProvider = systemTimeReferenceProvider;
  }

  public static PumpTimeFactory create(
      Provider<PumpTimeProviderImpl> systemTimeReferenceProvider) {
    return new PumpTimeFactory(systemTimeReferenceProvider);
  }

  public static PumpTimeSource providePumpTime(PumpTimeProviderImpl systemTimeReference) {
    return Preconditions.checkNotNullFromProvides(
        FeatureSwitchModule.asPumpTimeProvider(systemTimeReference));
  }

  @Override
  public PumpTimeSource get() {
    return providePumpTime(systemTimeReferenceProvider.get());
  }
}
