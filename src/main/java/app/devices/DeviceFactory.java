package app.devices;

import ej.d_2;

public final class DeviceFactory implements d_2<ErrorTypeClassifier> {
  @Override
  public ErrorTypeClassifier get() {
    return newInstance();
  }

  /**
   * Returns one shared factory, created lazily by the holder class; get() still builds a new
   * classifier each call.
   */
  public static DeviceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorTypeClassifier newInstance() {
    return new ErrorTypeClassifier();
  }

  private static final class InstanceHolder {
    private static final DeviceFactory INSTANCE = new DeviceFactory();
  }
}
