package di.firmware;

import app.di.controller.FotaSession;
import ej.d_2;
import ik.a_2;

/**
 * Each get() builds a new FirmwareStateProviderImpl and draws a fresh FotaSession and
 * FotaStateResolver from their providers on every call.
 */
public final class ClientFactory implements d_2<FirmwareStateProviderImpl> {
  private final a_2<FotaSession> serviceProvider;

  private final a_2<FotaStateResolver> configProvider;

  public ClientFactory(a_2<FotaSession> serviceProvider,
      a_2<FotaStateResolver> configProvider) {
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  public static ClientFactory create(a_2<FotaSession> serviceProvider,
      a_2<FotaStateResolver> configProvider) {
    return new ClientFactory(serviceProvider, configProvider);
  }

  /**
   * This can be called without a factory instance when both dependencies are already at hand.
   */
  public static FirmwareStateProviderImpl buildClient(FotaSession service,
      FotaStateResolver config) {
    return new FirmwareStateProviderImpl(service, config);
  }

  @Override
  public FirmwareStateProviderImpl get() {
    return buildClient(serviceProvider.get(), configProvider.get());
  }
}
