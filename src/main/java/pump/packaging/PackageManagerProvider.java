/*
 * Dagger factory whose get builds a PackageManager2 around a FirmwareUpdateState taken from its
 * provider.
 */
package pump.packaging;

import app.firmware.model.FirmwareUpdateState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provide Package Manager module
 */
public final class PackageManagerProvider implements Factory<PackageManager2> {
  private final Provider<FirmwareUpdateState> provider;

  public PackageManagerProvider(Provider<FirmwareUpdateState> provider) {
    this.provider = provider;
  }

  public static PackageManagerProvider create(Provider<FirmwareUpdateState> provider) {
    return new PackageManagerProvider(provider);
  }

  public static PackageManager2 provide(FirmwareUpdateState state) {
    // The PackageManager2 constructor is package-private, so this method must stay in
    // pump.packaging; each call yields a separate manager with its own state.
    return new PackageManager2(state);
  }

  @Override
  public PackageManager2 get() {
    return provide(provider.get());
  }
}
