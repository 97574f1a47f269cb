package pump.packaging;

import app.firmware.model.FirmwareUpdateState;
import ej.d_2;
import ik.a_2;

/**
 * Provide Package Manager module
 */
public final class PackageManagerProvider implements d_2<PackageManager2> {
  private final a_2<FirmwareUpdateState> provider;

  public PackageManagerProvider(a_2<FirmwareUpdateState> provider) {
    this.provider = provider;
  }

  public static PackageManagerProvider create(a_2<FirmwareUpdateState> provider) {
    return new PackageManagerProvider(provider);
  }

  public static PackageManager2 provide(FirmwareUpdateState state) {
    return new PackageManager2(state);
  }

  @Override
  public PackageManager2 get() {
    // Each get builds a new PackageManager2. Each instance starts from the default installed
    // status and keeps its own state.
    return provide(provider.get());
  }
}
