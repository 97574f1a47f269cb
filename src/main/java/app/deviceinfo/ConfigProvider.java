/*
 * Provides PnpIdCharacteristic objects through one shared factory instance, created on first use
 * of the holder class. Both get() and newInstance() call the no-argument constructor, so each
 * request yields a new characteristic.
 */
package app.deviceinfo;

public final class ConfigProvider implements dagger.internal.Factory<PnpIdCharacteristic> {
  public static ConfigProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static PnpIdCharacteristic newInstance() {
    return new PnpIdCharacteristic();
  }

  @Override
  public PnpIdCharacteristic get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ConfigProvider instance = new ConfigProvider();

    static ConfigProvider getInstance() {
      return instance;
    }
  }
}
