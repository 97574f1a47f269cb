/*
 * Dagger factory for MobileCompatibilityChecker whose result comes from
 * ApplicationModule.selectConfigCheck. The two candidate implementations are passed as Lazy
 * wrappers, so only the one the module dereferences is constructed. ParametersForTesting is
 * resolved eagerly before the call because it is passed as a plain value.
 */
package app.di3;

import com.pririrex.minimed.data.ParametersForTesting;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import mobileconfig.MobileCompatibilityChecker;
import mobileconfig.MobileConfigManagerImpl;
import mobileconfig.SimulatedMobileCompatibilityChecker;

public final class ConnectionFactory implements Factory<MobileCompatibilityChecker> {
  private final ApplicationModule module;

  private final Provider<MobileConfigManagerImpl> mobileConfigManagerProvider;

  private final Provider<SimulatedMobileCompatibilityChecker> mobileConfigValidatorProvider;

  /**
   * Unlike the two implementation providers, this one is invoked on every get(), before the module
   * method runs.
   */
  private final Provider<ParametersForTesting> parametersForTestingProvider;

  public ConnectionFactory(
      ApplicationModule module,
      Provider<MobileConfigManagerImpl> mobileConfigManagerProvider,
      Provider<SimulatedMobileCompatibilityChecker> mobileConfigValidatorProvider,
      Provider<ParametersForTesting> parametersForTestingProvider) {
    this.module = module;
    this.mobileConfigManagerProvider = mobileConfigManagerProvider;
    this.mobileConfigValidatorProvider = mobileConfigValidatorProvider;
    this.parametersForTestingProvider = parametersForTestingProvider;
  }

  public static ConnectionFactory create(
      ApplicationModule module,
      Provider<MobileConfigManagerImpl> mobileConfigManagerProvider,
      Provider<SimulatedMobileCompatibilityChecker> mobileConfigValidatorProvider,
      Provider<ParametersForTesting> parametersForTestingProvider) {
    return new ConnectionFactory(
        module, mobileConfigManagerProvider, mobileConfigValidatorProvider, parametersForTestingProvider);
  }

  public static MobileCompatibilityChecker provideConnection(
      ApplicationModule instance,
      Lazy<MobileConfigManagerImpl> mobileConfigManagerProvider,
      Lazy<SimulatedMobileCompatibilityChecker> mobileConfigValidatorProvider,
      ParametersForTesting parametersForTesting) {
    // A null returned by selectConfigCheck fails here with NullPointerException instead of
    // reaching injected callers.
    return Preconditions.checkNotNullFromProvides(
        instance.selectConfigCheck(
            mobileConfigManagerProvider, mobileConfigValidatorProvider, parametersForTesting));
  }

  @Override
  public MobileCompatibilityChecker get() {
    // Arguments follow selectConfigCheck's order: real manager, simulated checker, then test
    // parameters. The lazies are fresh on each call, so each candidate is built at most once
    // within it.
    return provideConnection(
        module,
        DoubleCheck.lazy(mobileConfigManagerProvider),
        DoubleCheck.lazy(mobileConfigValidatorProvider),
        parametersForTestingProvider.get());
  }
}
