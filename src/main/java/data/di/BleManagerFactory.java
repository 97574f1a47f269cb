/*
 * Dagger factory that yields a BluetoothPermissionChecker by passing a Context, read from its
 * provider on each get, to the module's createDelegate.
 */
package data.di;

import android.content.Context;

import app.bluetooth.state.BluetoothPermissionChecker;

public final class BleManagerFactory implements dagger.internal.Factory<BluetoothPermissionChecker> {
  private final FotaFakeSwitchModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public BleManagerFactory(FotaFakeSwitchModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothPermissionChecker get() {
    return provideBleManager(module, contextProvider.get());
  }

  public static BleManagerFactory create(FotaFakeSwitchModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new BleManagerFactory(module, contextProvider);
  }

  public static BluetoothPermissionChecker provideBleManager(FotaFakeSwitchModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if createDelegate returns null, so
    // get never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDelegate(context));
  }
}
