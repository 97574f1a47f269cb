package app.firmware.discard;

import app.firmware.update.FirmwareUpdateExchange;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() reads its providers again and builds a new DiscardPackageProcedure; nothing is cached.
 */
public final class DiscardPackageProcedureFactory implements Factory<DiscardPackageProcedure> {
  private final Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider;

  public DiscardPackageProcedureFactory(Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider) {
    this.firmwareUpdatePumpApiProvider = firmwareUpdatePumpApiProvider;
  }

  @Override
  public DiscardPackageProcedure get() {
    return newInstance(firmwareUpdatePumpApiProvider.get());
  }

  public static DiscardPackageProcedureFactory create(Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider) {
    return new DiscardPackageProcedureFactory(firmwareUpdatePumpApiProvider);
  }

  public static DiscardPackageProcedure newInstance(FirmwareUpdateExchange firmwareUpdatePumpApi) {
    return new DiscardPackageProcedure(firmwareUpdatePumpApi);
  }
}
