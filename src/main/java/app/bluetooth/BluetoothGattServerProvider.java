/*
 * Supplies adapter settings and GATT servers from the system BluetoothManager, which is looked up
 * once at construction. The handler it is given is passed on to every adapter wrapper it creates.
 */
package app.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import app.ble.gatt.GattServer;
import app.bluetooth.gatt.GattEventListener;
import com.pririrex.minimed.connect.ble.proxy.ble.server.GattServerImpl;
import com.pririrex.minimed.connect.ble.proxy.ble.server.GattServerOpeningException;
import gatt.GattServerOpener;
import gatt.ServerSettings;

public class BluetoothGattServerProvider implements GattServerOpener {
  private final BluetoothManager bluetoothManager;
  private final Handler handler;

  BluetoothGattServerProvider(Context context, Handler handler) {
    this.bluetoothManager = (BluetoothManager)context.getSystemService(Context.
        BLUETOOTH_SERVICE);
    this.handler = handler;
  }

  @Override
  public ServerSettings getSettings() {
    // Returns null when the device has no Bluetooth adapter; otherwise each call builds a fresh
    // wrapper around the adapter.
    return bluetoothManager.getAdapter() != null ? new BluetoothAdapterWrapper(bluetoothManager
        .getAdapter(), handler) : null;
  }

  @Override
  public GattServer openServer(Context context, GattEventListener eventListener)
      throws GattServerOpeningException {
    // The context passed to this method, not the constructor's, goes to the server, and the
    // declared GattServerOpeningException is left to the caller.
    return new GattServerImpl(context, bluetoothManager, eventListener);
  }
}
