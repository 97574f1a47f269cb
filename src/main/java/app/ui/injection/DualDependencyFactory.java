/*
 * Supplies a DecimalFormatter built from a DisplayMode and a
 * CheckPumpBeforeInstallSubcomponentImpl. get() resolves both providers and passes them, in that
 * order, to provideCombined, which constructs a new formatter.
 */
package app.ui.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DualDependencyFactory implements Factory<DecimalFormatter> {
  /**
   * Supplies the DisplayMode, which is passed as the formatter's first constructor argument.
   */
  private final Provider<DisplayMode> parametersForTestingProvider;

  /**
   * Supplies the CheckPumpBeforeInstallSubcomponentImpl, which is passed second.
   */
  private final Provider<CheckPumpBeforeInstallSubcomponentImpl> keyProvider;

  public DualDependencyFactory(Provider<DisplayMode> parametersForTestingProvider,
                               Provider<CheckPumpBeforeInstallSubcomponentImpl> keyProvider) {
    this.parametersForTestingProvider = parametersForTestingProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public DecimalFormatter get() {
    // Java evaluates arguments left to right, so the DisplayMode is resolved before the other
    // dependency.
    return provideCombined(parametersForTestingProvider.get(), keyProvider.get());
  }

  public static DecimalFormatter provideCombined(DisplayMode parametersForTestingProvider,
                                                 CheckPumpBeforeInstallSubcomponentImpl keyProvider) {
    return new DecimalFormatter(parametersForTestingProvider, keyProvider);
  }

  public static DualDependencyFactory create(Provider<DisplayMode> parametersForTestingProvider,
                                             Provider<CheckPumpBeforeInstallSubcomponentImpl> keyProvider) {
    return new DualDependencyFactory(parametersForTestingProvider, keyProvider);
  }
}
