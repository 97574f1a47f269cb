package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;

import app.pump.certificate2.CertificateManagementCommand;

import app.platform2.ElapsedRealtimeClock;
import app.scheduler.RealTimeScheduler;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Assembles the certificate management transaction through the module's createTransaction. Eight
 * sources feed it in this order: command, reader, writer, MTU size, connection state, elapsed-time
 * clock, response verifier, scheduler.
 */
public final class CertificateTransactionFactory2 implements d_2<CertificateTransaction> {
  private final CertificateTransactionFactory module;

  /**
   * authorityProvider supplies the CertificateManagementCommand, which is the first
   * createTransaction argument.
   */
  private final a_2<CertificateManagementCommand> authorityProvider;

  private final a_2<GattStreamReader> readerProvider;

  private final a_2<GattStreamWriter> writerProvider;

  private final a_2<ConnectionMtuSizeProvider> mtuProvider;

  private final a_2<ConnectionStateProvider> connectionProvider;

  /**
   * clientProvider supplies the ElapsedRealtimeClock.
   */
  private final a_2<ElapsedRealtimeClock> clientProvider;

  private final a_2<ResponseVerifier> responseProvider;

  /**
   * loggerProvider supplies the RealTimeScheduler, passed last.
   */
  private final a_2<RealTimeScheduler> loggerProvider;

  public CertificateTransactionFactory2(CertificateTransactionFactory module,
      a_2<CertificateManagementCommand> authorityProvider,
      a_2<GattStreamReader> readerProvider, a_2<GattStreamWriter> writerProvider,
      a_2<ConnectionMtuSizeProvider> mtuProvider,
      a_2<ConnectionStateProvider> connectionProvider,
      a_2<ElapsedRealtimeClock> clientProvider,
      a_2<ResponseVerifier> responseProvider, a_2<RealTimeScheduler> loggerProvider) {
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
    // All eight sources are read on every call. Any reordering here must follow
    // createTransaction's parameter list.
    return g_2.f(module.createTransaction(authorityProvider.get(), readerProvider.get(), writerProvider.get(), mtuProvider.get(), connectionProvider.get(), clientProvider.get(), responseProvider.get(), loggerProvider.get()));
  }

  public static CertificateTransactionFactory2 create(CertificateTransactionFactory module,
      a_2<CertificateManagementCommand> authorityProvider,
      a_2<GattStreamReader> readerProvider, a_2<GattStreamWriter> writerProvider,
      a_2<ConnectionMtuSizeProvider> mtuProvider,
      a_2<ConnectionStateProvider> connectionProvider,
      a_2<ElapsedRealtimeClock> clientProvider,
      a_2<ResponseVerifier> responseProvider, a_2<RealTimeScheduler> loggerProvider) {
    return new CertificateTransactionFactory2(module, authorityProvider, readerProvider, writerProvider, mtuProvider, connectionProvider, clientProvider, responseProvider, loggerProvider);
  }

  /** Proxies {@link CertificateTransactionFactory#createTransaction(CertificateManagementCommand,GattStreamReader,GattStreamWriter,ConnectionMtuSizeProvider,ConnectionStateProvider,ElapsedRealtimeClock,ResponseVerifier,RealTimeScheduler)}. */
  public static CertificateTransaction newInstance(CertificateTransactionFactory instance,
      CertificateManagementCommand command, GattStreamReader reader, GattStreamWriter writer,
      ConnectionMtuSizeProvider mtuSizeProvider,
      ConnectionStateProvider connectionStateProvider, ElapsedRealtimeClock elapsedRealtimeClock,
      ResponseVerifier responseVerifier, RealTimeScheduler scheduler) {
    return g_2.f(instance.createTransaction(command, reader, writer, mtuSizeProvider, connectionStateProvider, elapsedRealtimeClock, responseVerifier, scheduler));
  }
}
