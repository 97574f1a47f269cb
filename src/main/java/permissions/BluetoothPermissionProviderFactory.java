package permissions;

import app.bluetooth.state.BluetoothPermissionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() reads the checker provider again and builds a new BluetoothPermissionProvider.
 */
public final class BluetoothPermissionProviderFactory implements Factory<BluetoothPermissionProvider> {
  private final Provider<BluetoothPermissionChecker> checkerProvider;

  public BluetoothPermissionProviderFactory(Provider<BluetoothPermissionChecker> checkerProvider) {
    this.checkerProvider = checkerProvider;
  }

  @Override
  public BluetoothPermissionProvider get() {
    return newInstance(checkerProvider.get());
  }

  public static BluetoothPermissionProviderFactory create(Provider<BluetoothPermissionChecker> checkerProvider) {
    return new BluetoothPermissionProviderFactory(checkerProvider);
  }

  public static BluetoothPermissionProvider newInstance(BluetoothPermissionChecker checker) {
    return new BluetoothPermissionProvider(checker);
  }
}
