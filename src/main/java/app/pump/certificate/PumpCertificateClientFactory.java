package app.pump.certificate;

import ej.d_2;

import ik.a_2;

/**
 * clientProvider supplies the transaction and timeoutProvider the boxed Integer passed as timeout
 * to every send and receive. Both are read anew on each get().
 */
public final class PumpCertificateClientFactory implements d_2<PumpCertificateClient> {
  private final a_2<CertificateTransaction> clientProvider;

  private final a_2<Integer> timeoutProvider;

  public PumpCertificateClientFactory(a_2<CertificateTransaction> clientProvider,
      a_2<Integer> timeoutProvider) {
    this.clientProvider = clientProvider;
    this.timeoutProvider = timeoutProvider;
  }

  @Override
  public PumpCertificateClient get() {
    return new PumpCertificateClient(clientProvider.get(), timeoutProvider.get());
  }

  public static PumpCertificateClientFactory create(
      a_2<CertificateTransaction> clientProvider, a_2<Integer> timeoutProvider) {
    return new PumpCertificateClientFactory(clientProvider, timeoutProvider);
  }

  /** Proxies {@link PumpCertificateClient#<init>}. */
  public static PumpCertificateClient newInstance(CertificateTransaction arg0, Integer arg1) {
    return new PumpCertificateClient(arg0, arg1);
  }
}
