/*
 * Dagger factory for IsFirmwareUpdateDownloadedValid, which receives the check-transferred result
 * use case, an elapsed-realtime clock and testing parameters. The three providers are held until
 * get, which resolves them in declaration order and constructs a new checker each time.
 */
package app.di.factories2;

import app.platform2.ElapsedRealtimeClock;

import com.pririrex.minimed.data.ParametersForTesting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsFirmwareUpdateDownloadedValidFactory implements Factory<IsFirmwareUpdateDownloadedValid> {
  /**
   * providerField supplies GetCheckTransferredPackageResultUseCase, settingsProvider the
   * ElapsedRealtimeClock and testingParametersProvider the ParametersForTesting; the names of the
   * first two do not reflect their types.
   */
  private final Provider<GetCheckTransferredPackageResultUseCase> providerField;

  private final Provider<ElapsedRealtimeClock> settingsProvider;

  private final Provider<ParametersForTesting> testingParametersProvider;

  public IsFirmwareUpdateDownloadedValidFactory(
      Provider<GetCheckTransferredPackageResultUseCase> providerField,
      Provider<ElapsedRealtimeClock> settingsProvider,
      Provider<ParametersForTesting> testingParametersProvider) {
    this.providerField = providerField;
    this.settingsProvider = settingsProvider;
    this.testingParametersProvider = testingParametersProvider;
  }

  public static IsFirmwareUpdateDownloadedValidFactory create(
      Provider<GetCheckTransferredPackageResultUseCase> providerField,
      Provider<ElapsedRealtimeClock> settingsProvider,
      Provider<ParametersForTesting> testingParametersProvider) {
    return new IsFirmwareUpdateDownloadedValidFactory(providerField, settingsProvider, testingParametersProvider);
  }

  /**
   * Builds the checker directly from ready objects, skipping providers; arguments go result use
   * case, clock, testing parameters, matching the constructor.
   */
  public static IsFirmwareUpdateDownloadedValid newInstance(
      GetCheckTransferredPackageResultUseCase providerField, ElapsedRealtimeClock settings,
      ParametersForTesting testingParameters) {
    return new IsFirmwareUpdateDownloadedValid(providerField, settings, testingParameters);
  }

  @Override
  public IsFirmwareUpdateDownloadedValid get() {
    return newInstance(providerField.get(), settingsProvider.get(), testingParametersProvider.get());
  }
}
