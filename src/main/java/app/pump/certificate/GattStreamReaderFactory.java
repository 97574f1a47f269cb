/*
 * Dagger Factory yielding the GattStreamReader that
 * CertificateTransactionFactory.createStreamReader builds from a GattStreamReaderApi and a
 * CertificateManagementCharacteristic. Both arguments are fetched from providers on each get(),
 * while the module is one held instance. A null result from the module method raises
 * NullPointerException through Preconditions.checkNotNullFromProvides, in get() and newInstance()
 * alike.
 */
package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;

import app.pump.certificate2.CertificateManagementCharacteristic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GattStreamReaderFactory implements Factory<GattStreamReader> {
  private final CertificateTransactionFactory module;

  private final Provider<GattStreamReaderApi> readerApiProvider;

  /**
   * Supplies the CertificateManagementCharacteristic, the second argument to createStreamReader.
   */
  private final Provider<CertificateManagementCharacteristic> stateProvider;

  public GattStreamReaderFactory(CertificateTransactionFactory module,
      Provider<GattStreamReaderApi> readerApiProvider,
      Provider<CertificateManagementCharacteristic> stateProvider) {
    this.module = module;
    this.readerApiProvider = readerApiProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public GattStreamReader get() {
    // A new reader is requested from the module on every call, built over the same characteristic
    // type the writer factory uses.
    return Preconditions.checkNotNullFromProvides(module.createStreamReader(readerApiProvider.get(), stateProvider.get()));
  }

  public static GattStreamReaderFactory create(CertificateTransactionFactory module,
      Provider<GattStreamReaderApi> readerApiProvider,
      Provider<CertificateManagementCharacteristic> stateProvider) {
    return new GattStreamReaderFactory(module, readerApiProvider, stateProvider);
  }

  /** Proxies {@link CertificateTransactionFactory#createStreamReader(GattStreamReaderApi,CertificateManagementCharacteristic)}. */
  public static GattStreamReader newInstance(CertificateTransactionFactory instance,
      GattStreamReaderApi readerApi, CertificateManagementCharacteristic characteristic) {
    return Preconditions.checkNotNullFromProvides(instance.createStreamReader(readerApi, characteristic));
  }
}
