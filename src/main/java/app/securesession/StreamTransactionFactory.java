/*
 * Builds the SecureSessionStreamTransaction by handing eight dependencies to
 * SecureSessionGattModule.createTransaction. The module is stored directly, while the other eight
 * dependencies arrive through providers. get resolves those providers on every call, and provide
 * receives them already resolved. The result passes through checkNotNullFromProvides, so a null
 * from the module surfaces as a NullPointerException.
 */
package app.securesession;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.SecureSessionResponseTransformer;

import ble.securesession.SecureSessionCommand;

import app.scheduler.RealTimeScheduler;

import app.platform2.ElapsedRealtimeClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamTransactionFactory implements Factory<SecureSessionStreamTransaction> {
  /**
   * Shared by every get call; unlike the other fields, it is not wrapped in a Provider.
   */
  private final SecureSessionGattModule module;

  private final Provider<SecureSessionCommand> settings;

  private final Provider<GattStreamReader> reader;

  private final Provider<GattStreamWriter> writer;

  private final Provider<ConnectionMtuSizeProvider> mtuSizeProvider;

  private final Provider<ConnectionStateProvider> connectionStateProvider;

  /**
   * Yields the ElapsedRealtimeClock that becomes createTransaction's sixth argument.
   */
  private final Provider<ElapsedRealtimeClock> sessionProvider;

  /**
   * Yields the SecureSessionResponseTransformer that is passed as createTransaction's seventh
   * argument.
   */
  private final Provider<SecureSessionResponseTransformer> sseSession;

  /**
   * Yields the RealTimeScheduler that is passed last to createTransaction.
   */
  private final Provider<RealTimeScheduler> clock;

  public StreamTransactionFactory(SecureSessionGattModule module,
      Provider<SecureSessionCommand> settings, Provider<GattStreamReader> reader,
      Provider<GattStreamWriter> writer, Provider<ConnectionMtuSizeProvider> mtuSizeProvider,
      Provider<ConnectionStateProvider> connectionStateProvider,
      Provider<ElapsedRealtimeClock> sessionProvider,
      Provider<SecureSessionResponseTransformer> sseSession, Provider<RealTimeScheduler> clock) {
    this.module = module;
    this.settings = settings;
    this.reader = reader;
    this.writer = writer;
    this.mtuSizeProvider = mtuSizeProvider;
    this.connectionStateProvider = connectionStateProvider;
    this.sessionProvider = sessionProvider;
    this.sseSession = sseSession;
    this.clock = clock;
  }

  @Override
  public SecureSessionStreamTransaction get() {
    // Providers are resolved left to right in declaration order, with one get per provider, so
    // each call builds from freshly supplied dependencies.
    return provide(module, settings.get(), reader.get(), writer.get(), mtuSizeProvider.get(), connectionStateProvider.get(), sessionProvider.get(), sseSession.get(), clock.get());
  }

  public static StreamTransactionFactory create(SecureSessionGattModule module,
      Provider<SecureSessionCommand> settings, Provider<GattStreamReader> reader,
      Provider<GattStreamWriter> writer, Provider<ConnectionMtuSizeProvider> mtuSizeProvider,
      Provider<ConnectionStateProvider> connectionStateProvider,
      Provider<ElapsedRealtimeClock> sessionProvider,
      Provider<SecureSessionResponseTransformer> sseSession, Provider<RealTimeScheduler> clock) {
    return new StreamTransactionFactory(module, settings, reader, writer, mtuSizeProvider, connectionStateProvider, sessionProvider, sseSession, clock);
  }

  public static SecureSessionStreamTransaction provide(SecureSessionGattModule module,
      SecureSessionCommand settings, GattStreamReader reader, GattStreamWriter writer,
      ConnectionMtuSizeProvider mtuSizeProvider, ConnectionStateProvider connectionStateProvider,
      ElapsedRealtimeClock sessionProvider, SecureSessionResponseTransformer sseSession,
      RealTimeScheduler clock) {
    // Arguments follow the parameter order: settings, reader, writer, MTU provider, connection
    // state provider, clock, transformer, scheduler.
    return Preconditions.checkNotNullFromProvides(module.createTransaction(settings, reader, writer, mtuSizeProvider, connectionStateProvider, sessionProvider, sseSession, clock));
  }
}
