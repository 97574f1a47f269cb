/*
 * Stateless Dagger factory whose get builds a new CryptoFactory through create on every call, so
 * no instance is shared.
 */
package app.singleton;

import dagger.internal.Factory;

public final class ServiceProvider implements Factory<CryptoFactory> {
  /**
   * INSTANCE is created only when Holder is first loaded.
   */
  private static final class Holder {
    private static final ServiceProvider INSTANCE = new ServiceProvider();

    static ServiceProvider getInstance() {
      return INSTANCE;
    }
  }

  public static ServiceProvider getInstance() {
    return Holder.getInstance();
  }

  public static CryptoFactory create() {
    return new CryptoFactory();
  }

  @Override
  public CryptoFactory get() {
    return create();
  }
}
