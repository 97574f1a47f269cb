package app.firmware.discard;

import app.firmware.update.FirmwareUpdateExchange;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() reads its providers again and builds a new ConfirmUpdateProcedure; nothing is cached.
 */
public final class ConfirmUpdateProcedureFactory implements Factory<ConfirmUpdateProcedure> {
  private final Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider;

  public ConfirmUpdateProcedureFactory(Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider) {
    this.firmwareUpdatePumpApiProvider = firmwareUpdatePumpApiProvider;
  }

  @Override
  public ConfirmUpdateProcedure get() {
    return newInstance(firmwareUpdatePumpApiProvider.get());
  }

  public static ConfirmUpdateProcedureFactory create(Provider<FirmwareUpdateExchange> firmwareUpdatePumpApiProvider) {
    return new ConfirmUpdateProcedureFactory(firmwareUpdatePumpApiProvider);
  }

  public static ConfirmUpdateProcedure newInstance(FirmwareUpdateExchange firmwareUpdatePumpApi) {
    return new ConfirmUpdateProcedure(firmwareUpdatePumpApi);
  }
}
