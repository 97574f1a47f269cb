package app.firmware.discard;

import app.bridarex.PackageUpdateService;
import app.di.controller.EvreBexStatus;
import app.firmware.update.FirmwareUpdateExchange;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() reads its providers again and builds a new TransferPackageProcedure; nothing is cached.
 */
public final class TransferPackageProcedureFactory implements Factory<TransferPackageProcedure> {
  private final Provider<EvreBexStatus> fotaSecureSessionProviderProvider;

  private final Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider;

  private final Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider;

  public TransferPackageProcedureFactory(Provider<EvreBexStatus> fotaSecureSessionProviderProvider, Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider, Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider) {
    this.fotaSecureSessionProviderProvider = fotaSecureSessionProviderProvider;
    this.firmwareUpdatePumpApiProvider = firmwareUpdatePumpApiProvider;
    this.firmwareUpdateBridarexApiProvider = firmwareUpdateBridarexApiProvider;
  }

  @Override
  public TransferPackageProcedure get() {
    return newInstance(fotaSecureSessionProviderProvider.get(), firmwareUpdatePumpApiProvider.get(), firmwareUpdateBridarexApiProvider.get());
  }

  public static TransferPackageProcedureFactory create(Provider<EvreBexStatus> fotaSecureSessionProviderProvider, Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider, Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider) {
    return new TransferPackageProcedureFactory(fotaSecureSessionProviderProvider, firmwareUpdatePumpApiProvider, firmwareUpdateBridarexApiProvider);
  }

  public static TransferPackageProcedure newInstance(EvreBexStatus fotaSecureSessionProvider, FirmwareUpdateExchange firmwareUpdatePumpApi, PackageUpdateService firmwareUpdateBridarexApi) {
    return new TransferPackageProcedure(fotaSecureSessionProvider, firmwareUpdatePumpApi, firmwareUpdateBridarexApi);
  }
}
