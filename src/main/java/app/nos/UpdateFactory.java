package app.nos;

import app.ble.characteristic.GattConnection;
import app.pump.codec.ControlPointRequestConverter;
import app.pump.codec.ControlPointResponseConverter;
import app.pump.codec.ModeConverter;
import client.NosPortClient;
import ej.d_2;
import ej.g_2;
import gatt.CharacteristicFactory;
import ik.a_2;

/**
 * Builds a NosPortClient through the held NosPortClientFactory. Each get() pulls one value from
 * each of the five providers.
 */
public final class UpdateFactory implements d_2<NosPortClient> {
  private final NosPortClientFactory factory;

  /**
   * Supplies the GattConnection that is passed first to createClient.
   */
  private final a_2<GattConnection> configProvider;

  private final a_2<CharacteristicFactory> dataProvider;

  private final a_2<ModeConverter> statusProvider;

  private final a_2<ControlPointRequestConverter> sessionProvider;

  private final a_2<ControlPointResponseConverter> transportProvider;

  public UpdateFactory(NosPortClientFactory factory,
      a_2<GattConnection> configProvider,
      a_2<CharacteristicFactory> dataProvider,
      a_2<ModeConverter> statusProvider,
      a_2<ControlPointRequestConverter> sessionProvider,
      a_2<ControlPointResponseConverter> transportProvider) {
    this.factory = factory;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.statusProvider = statusProvider;
    this.sessionProvider = sessionProvider;
    this.transportProvider = transportProvider;
  }

  public static UpdateFactory create(NosPortClientFactory factory,
      a_2<GattConnection> configProvider,
      a_2<CharacteristicFactory> dataProvider,
      a_2<ModeConverter> statusProvider,
      a_2<ControlPointRequestConverter> sessionProvider,
      a_2<ControlPointResponseConverter> transportProvider) {
    return new UpdateFactory(
        factory,
        configProvider,
        dataProvider,
        statusProvider,
        sessionProvider,
        transportProvider);
  }

  /**
   * This can be called without a factory instance when all five dependencies are already at hand.
   */
  public static NosPortClient buildUpdate(NosPortClientFactory instance,
      GattConnection config,
      CharacteristicFactory data,
      ModeConverter status,
      ControlPointRequestConverter session,
      ControlPointResponseConverter transport) {
    // The result of createClient passes through g_2.f before it is returned.
    return g_2.f(instance.createClient(config, data, status, session, transport));
  }

  @Override
  public NosPortClient get() {
    // Provider values are fetched left to right: the connection, the characteristic factory, the
    // mode converter, the request converter, then the response converter.
    return buildUpdate(
        factory,
        configProvider.get(),
        dataProvider.get(),
        statusProvider.get(),
        sessionProvider.get(),
        transportProvider.get());
  }
}
