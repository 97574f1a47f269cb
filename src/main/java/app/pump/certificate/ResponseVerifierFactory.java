package app.pump.certificate;

import dagger.internal.Factory;

/**
 * create() always returns the one shared factory, while get() builds a new ResponseVerifier each
 * time.
 */
public final class ResponseVerifierFactory implements Factory<ResponseVerifier> {
  @Override
  public ResponseVerifier get() {
    return newInstance();
  }

  public static ResponseVerifierFactory create() {
    return InstanceHolder.getInstance();
  }

  /** Proxies {@link ResponseVerifier#<init>}. */
  public static ResponseVerifier newInstance() {
    return new ResponseVerifier();
  }

  /**
   * The holder defers creating INSTANCE until getInstance() is first called, and class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ResponseVerifierFactory INSTANCE = new ResponseVerifierFactory();

    static ResponseVerifierFactory getInstance() {
      return INSTANCE;
    }
  }
}
