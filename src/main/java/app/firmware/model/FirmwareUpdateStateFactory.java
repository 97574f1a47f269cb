package app.firmware.model;

import dagger.internal.Factory;

/**
 * Only the factory is shared through the holder class. Every get() returns a new
 * FirmwareUpdateState.
 */
public final class FirmwareUpdateStateFactory implements Factory<FirmwareUpdateState> {
  @Override
  public FirmwareUpdateState get() {
    return newInstance();
  }

  public static FirmwareUpdateStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirmwareUpdateState newInstance() {
    return new FirmwareUpdateState();
  }

  private static final class InstanceHolder {
    private static final FirmwareUpdateStateFactory INSTANCE = new FirmwareUpdateStateFactory();
  }
}
