package zenretec;

import app.securesession.AckModule;
import app.securesession.SecureSessionEstablishmentPumpApi;
import app.securesession.StubSecureSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the pump's secure session exchange through PumpApiSelector.provideDeveloperApi: the
 * pump-backed one, or the stub when the pump is simulated. Only the chosen one is built.
 */
public final class PumpSecureSessionFactory implements Factory<SecureSessionEstablishmentPumpApi> {
  private final PumpApiSelector module;
  private final Provider<AckModule> pumpApiProvider;
  private final Provider<StubSecureSession> simulatedPumpApiProvider;

  public PumpSecureSessionFactory(PumpApiSelector module, Provider<AckModule> pumpApiProvider,
      Provider<StubSecureSession> simulatedPumpApiProvider) {
    this.module = module;
    this.pumpApiProvider = pumpApiProvider;
    this.simulatedPumpApiProvider = simulatedPumpApiProvider;
  }

  @Override
  public SecureSessionEstablishmentPumpApi get() {
    return provideDeveloperApi(module, DoubleCheck.lazy(pumpApiProvider), DoubleCheck.lazy(simulatedPumpApiProvider));
  }

  public static PumpSecureSessionFactory create(PumpApiSelector module, Provider<AckModule> pumpApiProvider,
      Provider<StubSecureSession> simulatedPumpApiProvider) {
    return new PumpSecureSessionFactory(module, pumpApiProvider, simulatedPumpApiProvider);
  }

  public static SecureSessionEstablishmentPumpApi provideDeveloperApi(PumpApiSelector instance, dagger.Lazy<AckModule> pumpApi,
      dagger.Lazy<StubSecureSession> simulatedPumpApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeveloperApi(pumpApi, simulatedPumpApi));
  }
}
