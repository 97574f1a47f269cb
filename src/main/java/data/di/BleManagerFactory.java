package data.di;

import android.content.Context;

import app.bluetooth.state.BluetoothPermissionChecker;

/**
 * Builds the BluetoothPermissionChecker through the module's createDelegate, using a Context read
 * from the provider at each get call.
 */
public final class BleManagerFactory implements ej.d_2<BluetoothPermissionChecker> {
  private final FotaFakeSwitchModule module;

  private final ik.a_2<Context> contextProvider;

  public BleManagerFactory(FotaFakeSwitchModule module, ik.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothPermissionChecker get() {
    return provideBleManager(module, contextProvider.get());
  }

  public static BleManagerFactory create(FotaFakeSwitchModule module,
      ik.a_2<Context> contextProvider) {
    return new BleManagerFactory(module, contextProvider);
  }

  public static BluetoothPermissionChecker provideBleManager(FotaFakeSwitchModule instance,
      Context context) {
    return ej.g_2.f(instance.createDelegate(context));
  }
}
