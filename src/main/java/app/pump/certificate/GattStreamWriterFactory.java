package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;

import app.pump.certificate2.CertificateManagementCharacteristic;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Gets the stream writer from the module's createStreamWriter. It passes the writer API and the
 * certificate management characteristic, which stateProvider supplies.
 */
public final class GattStreamWriterFactory implements d_2<GattStreamWriter> {
  private final CertificateTransactionFactory module;

  private final a_2<GattStreamWriterApi> writerApiProvider;

  private final a_2<CertificateManagementCharacteristic> stateProvider;

  public GattStreamWriterFactory(CertificateTransactionFactory module,
      a_2<GattStreamWriterApi> writerApiProvider,
      a_2<CertificateManagementCharacteristic> stateProvider) {
    this.module = module;
    this.writerApiProvider = writerApiProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public GattStreamWriter get() {
    // The module is held directly and is not fetched from a source. Both arguments are read on
    // every call, writer API first.
    return g_2.f(module.createStreamWriter(writerApiProvider.get(), stateProvider.get()));
  }

  public static GattStreamWriterFactory create(CertificateTransactionFactory module,
      a_2<GattStreamWriterApi> writerApiProvider,
      a_2<CertificateManagementCharacteristic> stateProvider) {
    return new GattStreamWriterFactory(module, writerApiProvider, stateProvider);
  }

  /** Proxies {@link CertificateTransactionFactory#createStreamWriter(GattStreamWriterApi,CertificateManagementCharacteristic)}. */
  public static GattStreamWriter newInstance(CertificateTransactionFactory instance,
      GattStreamWriterApi writerApi, CertificateManagementCharacteristic characteristic) {
    return g_2.f(instance.createStreamWriter(writerApi, characteristic));
  }
}
