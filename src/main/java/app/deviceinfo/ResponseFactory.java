/*
 * Stateless Dagger factory whose one shared instance, held lazily in a nested holder, returns a
 * new SystemIdCharacteristic on every get().
 */
package app.deviceinfo;

import dagger.internal.Factory;

/**
 * A factory creating {@link SystemIdCharacteristic}.
 */
public final class ResponseFactory implements Factory<SystemIdCharacteristic> {
  public static ResponseFactory getInstance() {
    return ResponseSingletonHolder.getInstance();
  }

  public static SystemIdCharacteristic newInstance() {
    return new SystemIdCharacteristic();
  }

  @Override
  public SystemIdCharacteristic get() {
    return newInstance();
  }

  /**
   * The holder is initialized only on the first getInstance() call, which gives lazy, thread-safe
   * creation of the shared factory.
   */
  private static final class ResponseSingletonHolder {
    private static final ResponseFactory instance = new ResponseFactory();

    static ResponseFactory getInstance() {
      return instance;
    }
  }
}
