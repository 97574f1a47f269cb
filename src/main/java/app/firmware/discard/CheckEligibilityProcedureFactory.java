package app.firmware.discard;

import app.bridarex.PackageUpdateService;
import app.di.controller.EvreBexStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() reads its providers again and builds a new CheckEligibilityProcedure; nothing is cached.
 */
public final class CheckEligibilityProcedureFactory implements Factory<CheckEligibilityProcedure> {
  private final Provider<EvreBexStatus> secureSessionProviderProvider;

  private final Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider;

  public CheckEligibilityProcedureFactory(Provider<EvreBexStatus> secureSessionProviderProvider, Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider) {
    this.secureSessionProviderProvider = secureSessionProviderProvider;
    this.firmwareUpdateBridarexApiProvider = firmwareUpdateBridarexApiProvider;
  }

  @Override
  public CheckEligibilityProcedure get() {
    return newInstance(secureSessionProviderProvider.get(), firmwareUpdateBridarexApiProvider.get());
  }

  public static CheckEligibilityProcedureFactory create(Provider<EvreBexStatus> secureSessionProviderProvider, Provider<PackageUpdateService> firmwareUpdateBridarexApiProvider) {
    return new CheckEligibilityProcedureFactory(secureSessionProviderProvider, firmwareUpdateBridarexApiProvider);
  }

  public static CheckEligibilityProcedure newInstance(EvreBexStatus secureSessionProvider, PackageUpdateService firmwareUpdateBridarexApi) {
    return new CheckEligibilityProcedure(secureSessionProvider, firmwareUpdateBridarexApi);
  }
}
