/*
 * Dagger factory with no dependencies that creates a new ErrorTypeClassifier on each get(), while
 * create() returns one shared factory.
 */
package app.devices;

import dagger.internal.Factory;

public final class DeviceFactory implements Factory<ErrorTypeClassifier> {
  @Override
  public ErrorTypeClassifier get() {
    return newInstance();
  }

  public static DeviceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorTypeClassifier newInstance() {
    return new ErrorTypeClassifier();
  }

  /**
   * Lazy holder: INSTANCE is built when this class is first touched, which happens through
   * create().
   */
  private static final class InstanceHolder {
    private static final DeviceFactory INSTANCE = new DeviceFactory();
  }
}
