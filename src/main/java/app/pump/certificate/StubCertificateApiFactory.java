package app.pump.certificate;

import dagger.internal.Factory;

/**
 * create() always returns the one shared factory, while get() builds a new StubCertificateApi each
 * time.
 */
public final class StubCertificateApiFactory implements Factory<StubCertificateApi> {
  @Override
  public StubCertificateApi get() {
    return newInstance();
  }

  public static StubCertificateApiFactory create() {
    return InstanceHolder.getInstance();
  }

  /** Proxies {@link StubCertificateApi#<init>}. */
  public static StubCertificateApi newInstance() {
    return new StubCertificateApi();
  }

  /**
   * The holder defers creating INSTANCE until getInstance() is first called, and class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final StubCertificateApiFactory INSTANCE = new StubCertificateApiFactory();

    static StubCertificateApiFactory getInstance() {
      return INSTANCE;
    }
  }
}
