/*
 * Dagger Factory that builds a new PumpCertificateClient on each get() from a
 * CertificateTransaction and an Integer timeout, both resolved from providers at that call; it can
 * reach the package-private constructor because it shares the client's package.
 */
package app.pump.certificate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PumpCertificateClientFactory implements Factory<PumpCertificateClient> {
  private final Provider<CertificateTransaction> clientProvider;

  /**
   * Its value becomes the timeoutMs passed to every transaction call the client makes.
   */
  private final Provider<Integer> timeoutProvider;

  public PumpCertificateClientFactory(Provider<CertificateTransaction> clientProvider,
      Provider<Integer> timeoutProvider) {
    this.clientProvider = clientProvider;
    this.timeoutProvider = timeoutProvider;
  }

  @Override
  public PumpCertificateClient get() {
    return new PumpCertificateClient(clientProvider.get(), timeoutProvider.get());
  }

  public static PumpCertificateClientFactory create(
      Provider<CertificateTransaction> clientProvider, Provider<Integer> timeoutProvider) {
    return new PumpCertificateClientFactory(clientProvider, timeoutProvider);
  }

  /** Proxies {@link PumpCertificateClient#<init>}. */
  public static PumpCertificateClient newInstance(CertificateTransaction arg0, Integer arg1) {
    return new PumpCertificateClient(arg0, arg1);
  }
}
