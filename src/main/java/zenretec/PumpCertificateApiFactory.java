package zenretec;

import app.pump.certificate.CertificateApi;
import app.pump.certificate.PumpCertificateClient;
import app.pump.certificate.StubCertificateApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the pump's certificate API through PumpApiSelector.selectPumpApi: the pump-backed
 * client, or the stub when the pump is simulated. Only the chosen one is built.
 */
public final class PumpCertificateApiFactory implements Factory<CertificateApi> {
  private final PumpApiSelector module;
  private final Provider<PumpCertificateClient> pumpApiProvider;
  private final Provider<StubCertificateApi> simulatedPumpApiProvider;

  public PumpCertificateApiFactory(PumpApiSelector module, Provider<PumpCertificateClient> pumpApiProvider,
      Provider<StubCertificateApi> simulatedPumpApiProvider) {
    this.module = module;
    this.pumpApiProvider = pumpApiProvider;
    this.simulatedPumpApiProvider = simulatedPumpApiProvider;
  }

  @Override
  public CertificateApi get() {
    return selectPumpApi(module, DoubleCheck.lazy(pumpApiProvider), DoubleCheck.lazy(simulatedPumpApiProvider));
  }

  public static PumpCertificateApiFactory create(PumpApiSelector module, Provider<PumpCertificateClient> pumpApiProvider,
      Provider<StubCertificateApi> simulatedPumpApiProvider) {
    return new PumpCertificateApiFactory(module, pumpApiProvider, simulatedPumpApiProvider);
  }

  public static CertificateApi selectPumpApi(PumpApiSelector instance, dagger.Lazy<PumpCertificateClient> pumpApi,
      dagger.Lazy<StubCertificateApi> simulatedPumpApi) {
    return Preconditions.checkNotNullFromProvides(instance.selectPumpApi(pumpApi, simulatedPumpApi));
  }
}
