/*
 * Stateless Dagger factory whose single shared instance, created lazily in a nested holder,
 * returns a new DeviceInfoValueSanitizer on every get().
 */
package app.deviceinfo;

import dagger.internal.Factory;

/**
 * A factory creating {@link DeviceInfoValueSanitizer}.
 */
public final class CallbackFactory implements Factory<DeviceInfoValueSanitizer> {
  public static CallbackFactory getInstance() {
    return CallbackSingletonHolder.getInstance();
  }

  public static DeviceInfoValueSanitizer newInstance() {
    return new DeviceInfoValueSanitizer();
  }

  @Override
  public DeviceInfoValueSanitizer get() {
    return newInstance();
  }

  /**
   * This class is loaded only on the first getInstance() call, so the shared factory is built
   * lazily and thread-safely.
   */
  private static final class CallbackSingletonHolder {
    private static final CallbackFactory instance = new CallbackFactory();

    static CallbackFactory getInstance() {
      return instance;
    }
  }
}
