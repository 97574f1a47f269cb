package app.ui.injection;

import ej.d_2;
import ik.a_2;

/**
 * Builds a DecimalFormatter from a DisplayMode and a CheckPumpBeforeInstallSubcomponentImpl. The
 * field names are kept as they stand.
 */
public final class DualDependencyFactory implements d_2<DecimalFormatter> {
  private final a_2<DisplayMode> parametersForTestingProvider;

  private final a_2<CheckPumpBeforeInstallSubcomponentImpl> keyProvider;

  public DualDependencyFactory(a_2<DisplayMode> parametersForTestingProvider,
                               a_2<CheckPumpBeforeInstallSubcomponentImpl> keyProvider) {
    this.parametersForTestingProvider = parametersForTestingProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public DecimalFormatter get() {
    // DisplayMode is resolved before the second dependency, following Java's left-to-right
    // argument evaluation. Each call yields a new formatter.
    return provideCombined(parametersForTestingProvider.get(), keyProvider.get());
  }

  public static DecimalFormatter provideCombined(DisplayMode parametersForTestingProvider,
                                                 CheckPumpBeforeInstallSubcomponentImpl keyProvider) {
    // The argument order must stay the same as the DecimalFormatter constructor's.
    return new DecimalFormatter(parametersForTestingProvider, keyProvider);
  }

  public static DualDependencyFactory create(a_2<DisplayMode> parametersForTestingProvider,
                                             a_2<CheckPumpBeforeInstallSubcomponentImpl> keyProvider) {
    return new DualDependencyFactory(parametersForTestingProvider, keyProvider);
  }
}
