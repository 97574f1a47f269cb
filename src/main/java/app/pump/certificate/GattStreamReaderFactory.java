package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;

import app.pump.certificate2.CertificateManagementCharacteristic;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Gets the stream reader from the module's createStreamReader. It passes the reader API and the
 * certificate management characteristic, which stateProvider supplies.
 */
public final class GattStreamReaderFactory implements d_2<GattStreamReader> {
  private final CertificateTransactionFactory module;

  private final a_2<GattStreamReaderApi> readerApiProvider;

  private final a_2<CertificateManagementCharacteristic> stateProvider;

  public GattStreamReaderFactory(CertificateTransactionFactory module,
      a_2<GattStreamReaderApi> readerApiProvider,
      a_2<CertificateManagementCharacteristic> stateProvider) {
    this.module = module;
    this.readerApiProvider = readerApiProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public GattStreamReader get() {
    // The module is held directly and is not fetched from a source. Both arguments are read on
    // every call, reader API first.
    return g_2.f(module.createStreamReader(readerApiProvider.get(), stateProvider.get()));
  }

  public static GattStreamReaderFactory create(CertificateTransactionFactory module,
      a_2<GattStreamReaderApi> readerApiProvider,
      a_2<CertificateManagementCharacteristic> stateProvider) {
    return new GattStreamReaderFactory(module, readerApiProvider, stateProvider);
  }

  /** Proxies {@link CertificateTransactionFactory#createStreamReader(GattStreamReaderApi,CertificateManagementCharacteristic)}. */
  public static GattStreamReader newInstance(CertificateTransactionFactory instance,
      GattStreamReaderApi readerApi, CertificateManagementCharacteristic characteristic) {
    return g_2.f(instance.createStreamReader(readerApi, characteristic));
  }
}
