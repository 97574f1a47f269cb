package app.firmware.discard;

import app.bridarex.PackageUpdateService;
import app.di.controller.EvreBexStatus;
import app.firmware.update.FirmwareUpdateExchange;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() reads its providers again and builds a new ObtainCommandProcedure; nothing is cached.
 */
public final class ObtainCommandProcedureFactory implements Factory<ObtainCommandProcedure> {
  private final Provider<EvreBexStatus> fotaSecureSessionProviderProvider;

  private final Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider;

  private final Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider;

  public ObtainCommandProcedureFactory(Provider<EvreBexStatus> fotaSecureSessionProviderProvider, Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider, Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider) {
    this.fotaSecureSessionProviderProvider = fotaSecureSessionProviderProvider;
    this.firmwareUpdatePumpApiProvider = firmwareUpdatePumpApiProvider;
    this.firmwareUpdateBridarexApiProvider = firmwareUpdateBridarexApiProvider;
  }

  @Override
  public ObtainCommandProcedure get() {
    return newInstance(fotaSecureSessionProviderProvider.get(), firmwareUpdatePumpApiProvider.get(), firmwareUpdateBridarexApiProvider.get());
  }

  public static ObtainCommandProcedureFactory create(Provider<EvreBexStatus> fotaSecureSessionProviderProvider, Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider, Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider) {
    return new ObtainCommandProcedureFactory(fotaSecureSessionProviderProvider, firmwareUpdatePumpApiProvider, firmwareUpdateBridarexApiProvider);
  }

  public static ObtainCommandProcedure newInstance(EvreBexStatus fotaSecureSessionProvider, FirmwareUpdateExchange firmwareUpdatePumpApi, PackageUpdateService firmwareUpdateBridarexApi) {
    return new ObtainCommandProcedure(fotaSecureSessionProvider, firmwareUpdatePumpApi, firmwareUpdateBridarexApi);
  }
}
