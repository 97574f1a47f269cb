/*
 * Dagger factory for NosPortClient that stores a NosPortClientFactory and five providers; each
 * get() draws one value from each provider and passes them to createClient on that factory.
 * buildUpdate is the build step on its own, usable with objects already in hand.
 */
package app.nos;

import app.ble.characteristic.GattConnection;
import app.pump.codec.ControlPointRequestConverter;
import app.pump.codec.ControlPointResponseConverter;
import app.pump.codec.ModeConverter;
import app.nos.client.NosPortClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import characteristic.CharacteristicFactory;
import javax.inject.Provider;

public final class UpdateFactory implements Factory<NosPortClient> {
  /**
   * Object whose createClient builds each client; the same one is reused across get() calls.
   */
  private final NosPortClientFactory factory;

  private final Provider<GattConnection> configProvider;

  private final Provider<CharacteristicFactory> dataProvider;

  private final Provider<ModeConverter> statusProvider;

  private final Provider<ControlPointRequestConverter> sessionProvider;

  private final Provider<ControlPointResponseConverter> transportProvider;

  public UpdateFactory(NosPortClientFactory factory,
      Provider<GattConnection> configProvider,
      Provider<CharacteristicFactory> dataProvider,
      Provider<ModeConverter> statusProvider,
      Provider<ControlPointRequestConverter> sessionProvider,
      Provider<ControlPointResponseConverter> transportProvider) {
    this.factory = factory;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.statusProvider = statusProvider;
    this.sessionProvider = sessionProvider;
    this.transportProvider = transportProvider;
  }

  /**
   * Forwards to the constructor only; no provider is called before get().
   */
  public static UpdateFactory create(NosPortClientFactory factory,
      Provider<GattConnection> configProvider,
      Provider<CharacteristicFactory> dataProvider,
      Provider<ModeConverter> statusProvider,
      Provider<ControlPointRequestConverter> sessionProvider,
      Provider<ControlPointResponseConverter> transportProvider) {
    return new UpdateFactory(
        factory,
        configProvider,
        dataProvider,
        statusProvider,
        sessionProvider,
        transportProvider);
  }

  /**
   * Checks the createClient result with checkNotNullFromProvides, which throws a
   * NullPointerException on null, so get() never returns null.
   */
  public static NosPortClient buildUpdate(NosPortClientFactory instance,
      GattConnection config,
      CharacteristicFactory data,
      ModeConverter status,
      ControlPointRequestConverter session,
      ControlPointResponseConverter transport) {
    // The result of createClient passes through Preconditions.f before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createClient(config, data, status, session, transport));
  }

  @Override
  public NosPortClient get() {
    // The providers are asked anew on every call, so each client gets whatever instances their
    // bindings supply at that moment.
    return buildUpdate(
        factory,
        configProvider.get(),
        dataProvider.get(),
        statusProvider.get(),
        sessionProvider.get(),
        transportProvider.get());
  }
}
