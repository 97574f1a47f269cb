/*
 * Adapts an Android BluetoothAdapter to ServerSettings, answering capability and power queries
 * directly from the adapter and building advertiser and device wrappers on demand.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import app.advertise.AdvertiserProxy;
import app.ble.advertising.BleAdvertiser;
import gatt.ServerSettings;
import gatt.ServiceDefinition;

public class BluetoothAdapterWrapper implements ServerSettings {
  BluetoothAdapterWrapper(BluetoothAdapter adapter, Handler handler) {
    this.adapter = adapter;
    this.handler = handler;
  }

  private final Handler handler;
  private final BluetoothAdapter adapter;

  @Override
  public boolean isActive() {
    // This reports multiple-advertisement support, not power state; isEnabled covers power.
    return adapter.isMultipleAdvertisementSupported();
  }

  @Override
  public boolean isEnabled() {
    return adapter.isEnabled();
  }

  @Override
  public AdvertiserProxy getCallbacks() {
    return new BleAdvertiser(adapter);
  }

  @Override
  public ServiceDefinition findService(String address) {
    // Each call builds a new wrapper that carries the shared handler; getRemoteDevice rejects a
    // malformed address with IllegalArgumentException.
    return new BluetoothDeviceWrapper(adapter.getRemoteDevice(address), handler);
  }
}
