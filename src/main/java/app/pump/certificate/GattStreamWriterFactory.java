/*
 * Dagger Factory yielding the GattStreamWriter that
 * CertificateTransactionFactory.createStreamWriter builds from a GattStreamWriterApi and a
 * CertificateManagementCharacteristic. Both arguments are fetched from providers on each get(),
 * and the module is one held instance. A null result from the module method raises
 * NullPointerException through Preconditions.checkNotNullFromProvides, in get() and newInstance()
 * alike.
 */
package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;

import app.pump.certificate2.CertificateManagementCharacteristic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GattStreamWriterFactory implements Factory<GattStreamWriter> {
  private final CertificateTransactionFactory module;

  private final Provider<GattStreamWriterApi> writerApiProvider;

  /**
   * Supplies the CertificateManagementCharacteristic, the second argument to createStreamWriter.
   */
  private final Provider<CertificateManagementCharacteristic> stateProvider;

  public GattStreamWriterFactory(CertificateTransactionFactory module,
      Provider<GattStreamWriterApi> writerApiProvider,
      Provider<CertificateManagementCharacteristic> stateProvider) {
    this.module = module;
    this.writerApiProvider = writerApiProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public GattStreamWriter get() {
    // A new writer is requested from the module on every call, paired with the same characteristic
    // type the reader factory uses.
    return Preconditions.checkNotNullFromProvides(module.createStreamWriter(writerApiProvider.get(), stateProvider.get()));
  }

  public static GattStreamWriterFactory create(CertificateTransactionFactory module,
      Provider<GattStreamWriterApi> writerApiProvider,
      Provider<CertificateManagementCharacteristic> stateProvider) {
    return new GattStreamWriterFactory(module, writerApiProvider, stateProvider);
  }

  /** Proxies {@link CertificateTransactionFactory#createStreamWriter(GattStreamWriterApi,CertificateManagementCharacteristic)}. */
  public static GattStreamWriter newInstance(CertificateTransactionFactory instance,
      GattStreamWriterApi writerApi, CertificateManagementCharacteristic characteristic) {
    return Preconditions.checkNotNullFromProvides(instance.createStreamWriter(writerApi, characteristic));
  }
}
