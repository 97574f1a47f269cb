/*
 * Keeps one shared factory instance, while every get or create call returns a new
 * StubSecureSession.
 */
package app.securesession;

import dagger.internal.Factory;

public final class StubSecureSessionFactory implements Factory<StubSecureSession> {
  @Override
  public StubSecureSession get() {
    return create();
  }

  public static StubSecureSessionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static StubSecureSession create() {
    return new StubSecureSession();
  }

  // Lazily initialized singleton holder.
  private static final class InstanceHolder {
    /**
     * Built on first access to the holder, which getInstance triggers; JVM class initialization
     * makes this thread-safe.
     */
    private static final StubSecureSessionFactory INSTANCE = new StubSecureSessionFactory();
  }
}
