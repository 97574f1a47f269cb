/*
 * Exposes a remote BluetoothDevice as a ServiceDefinition, mapping its address, name and bond
 * state to the interface's getters and opening GATT client sessions on it. Equality, hash and
 * string form all delegate to the wrapped device, so two wrappers of the same device compare equal
 * and hash alike.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import ble.transport.BleEventListener;
import ble.transport.BleSession;
import bluetooth.gatt.GattConnection;
import gatt.ServiceDefinition;

public class  BluetoothDeviceWrapper implements ServiceDefinition {
  private final BluetoothDevice device;
  private final Handler handler;

  public BluetoothDeviceWrapper(BluetoothDevice device, Handler handler) {
    this.device = device;
    this.handler = handler;
  }

  @Override
  public String getUuid() {
    return device.getAddress();
  }

  @Override
  public String getName() {
    return device.getName();
  }

  @Override
  public int getServiceType() {
    // Returns the device's bond state constant (none, bonding or bonded) under the service-type
    // name.
    return device.getBondState();
  }

  @Override
  public BleSession createClient(Context context, boolean autoconnect, BleEventListener serviceListener) {
    try {
      // If the GattConnection constructor throws IllegalStateException this returns null, so
      // callers must check the result before using it.
      return new GattConnection(device, context, autoconnect, serviceListener, handler);
    } catch (IllegalStateException e){
      return null;
    }
  }


  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BluetoothDeviceWrapper)) {
      return false;
    }
    return device.equals(((BluetoothDeviceWrapper) obj).device);
  }

  @Override
  public int hashCode() {
    return device.hashCode();
  }

  @Override
  public String toString() {
    return device.toString();
  }


}
