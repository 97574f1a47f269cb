/*
 * Bundles the Android Bluetooth pieces behind the gatt.BluetoothComponents interface. Each
 * instance builds its own server opener from the context and handler, while the callback registry
 * and adapter state come from process-wide singletons.
 */
package app.bluetooth;

import android.content.Context;
import android.os.Handler;

import gatt.AdapterState;
import gatt.GattServerOpener;
import gatt.ServerCallbackRegistry;

public class AndroidBluetoothComponents implements gatt.BluetoothComponents {
  private final GattServerOpener serverOpener;
  private final Context context;

  public AndroidBluetoothComponents(Context context, Handler handler) {
    this.context = context;
    serverOpener = new BluetoothGattServerProvider(context, handler);
  }

  @Override
  public ServerCallbackRegistry getCallbackRegistry() {
    return BondStateMonitor.getInstance(context);
  }

  @Override
  public AdapterState getAdapterState() {
    // The monitor keeps whichever opener it was first built with, so openers from later instances
    // are not used by it.
    return BluetoothStateMonitor.getInstance(context, serverOpener);
  }

  @Override
  public GattServerOpener getServerOpener() {
    return serverOpener;
  }
}
