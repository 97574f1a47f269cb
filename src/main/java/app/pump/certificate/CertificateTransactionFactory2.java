/*
 * Dagger Factory producing a CertificateTransaction by calling createTransaction on a
 * CertificateTransactionFactory module with eight dependencies pulled from providers on every
 * get(): a CertificateManagementCommand, a GattStreamReader and GattStreamWriter (the types
 * GattStreamReaderFactory and GattStreamWriterFactory build), MTU size and connection state
 * providers, an ElapsedRealtimeClock, a ResponseVerifier and a RealTimeScheduler. The module is
 * one held instance. A null return from createTransaction becomes a NullPointerException through
 * Preconditions.checkNotNullFromProvides, in get() and newInstance() alike.
 */
package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;

import app.pump.certificate2.CertificateManagementCommand;

import app.platform2.ElapsedRealtimeClock;
import app.scheduler.RealTimeScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CertificateTransactionFactory2 implements Factory<CertificateTransaction> {
  /**
   * Reused for every transaction this factory builds.
   */
  private final CertificateTransactionFactory module;

  /**
   * Supplies the CertificateManagementCommand, the first argument to createTransaction.
   */
  private final Provider<CertificateManagementCommand> authorityProvider;

  private final Provider<GattStreamReader> readerProvider;

  private final Provider<GattStreamWriter> writerProvider;

  private final Provider<ConnectionMtuSizeProvider> mtuProvider;

  private final Provider<ConnectionStateProvider> connectionProvider;

  /**
   * Supplies the ElapsedRealtimeClock passed sixth.
   */
  private final Provider<ElapsedRealtimeClock> clientProvider;

  /**
   * Supplies the ResponseVerifier passed seventh; that class checks each response against its
   * request.
   */
  private final Provider<ResponseVerifier> responseProvider;

  /**
   * Supplies the RealTimeScheduler passed last.
   */
  private final Provider<RealTimeScheduler> loggerProvider;

  public CertificateTransactionFactory2(CertificateTransactionFactory module,
      Provider<CertificateManagementCommand> authorityProvider,
      Provider<GattStreamReader> readerProvider, Provider<GattStreamWriter> writerProvider,
      Provider<ConnectionMtuSizeProvider> mtuProvider,
      Provider<ConnectionStateProvider> connectionProvider,
      Provider<ElapsedRealtimeClock> clientProvider,
      Provider<ResponseVerifier> responseProvider, Provider<RealTimeScheduler> loggerProvider) {
    this.module = module;
    this.authorityProvider = authorityProvider;
    this.readerProvider = readerProvider;
    this.writerProvider = writerProvider;
    this.mtuProvider = mtuProvider;
    this.connectionProvider = connectionProvider;
    this.clientProvider = clientProvider;
    this.responseProvider = responseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CertificateTransaction get() {
    // Each provider is called once per get(), so a new transaction is built every time unless the
    // bindings themselves return shared objects; arguments follow createTransaction's order of
    // command, reader, writer, MTU size, connection state, clock, verifier, scheduler.
    return Preconditions.checkNotNullFromProvides(module.createTransaction(authorityProvider.get(), readerProvider.get(), writerProvider.get(), mtuProvider.get(), connectionProvider.get(), clientProvider.get(), responseProvider.get(), loggerProvider.get()));
  }

  public static CertificateTransactionFactory2 create(CertificateTransactionFactory module,
      Provider<CertificateManagementCommand> authorityProvider,
      Provider<GattStreamReader> readerProvider, Provider<GattStreamWriter> writerProvider,
      Provider<ConnectionMtuSizeProvider> mtuProvider,
      Provider<ConnectionStateProvider> connectionProvider,
      Provider<ElapsedRealtimeClock> clientProvider,
      Provider<ResponseVerifier> responseProvider, Provider<RealTimeScheduler> loggerProvider) {
    // Providers are only stored here; none is invoked until get().
    return new CertificateTransactionFactory2(module, authorityProvider, readerProvider, writerProvider, mtuProvider, connectionProvider, clientProvider, responseProvider, loggerProvider);
  }

  /** Proxies {@link CertificateTransactionFactory#createTransaction(CertificateManagementCommand,GattStreamReader,GattStreamWriter,ConnectionMtuSizeProvider,ConnectionStateProvider,ElapsedRealtimeClock,ResponseVerifier,RealTimeScheduler)}. */
  public static CertificateTransaction newInstance(CertificateTransactionFactory instance,
      CertificateManagementCommand command, GattStreamReader reader, GattStreamWriter writer,
      ConnectionMtuSizeProvider mtuSizeProvider,
      ConnectionStateProvider connectionStateProvider, ElapsedRealtimeClock elapsedRealtimeClock,
      ResponseVerifier responseVerifier, RealTimeScheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createTransaction(command, reader, writer, mtuSizeProvider, connectionStateProvider, elapsedRealtimeClock, responseVerifier, scheduler));
  }
}
