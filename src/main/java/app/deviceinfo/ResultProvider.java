/*
 * Provides RegulatoryCharacteristic objects through one shared factory instance, which the JVM
 * creates on first access to the holder class. Both get() and newInstance() construct a new
 * characteristic on each call.
 */
package app.deviceinfo;

public final class ResultProvider implements dagger.internal.Factory<RegulatoryCharacteristic> {
  public static ResultProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static RegulatoryCharacteristic newInstance() {
    return new RegulatoryCharacteristic();
  }

  @Override
  public RegulatoryCharacteristic get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ResultProvider instance = new ResultProvider();

    static ResultProvider getInstance() {
      return instance;
    }
  }
}
