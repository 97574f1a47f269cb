/*
 * Abstract GattServerApi listener with empty connection, characteristic-update and error handlers,
 * so subclasses override only the callbacks they need.
 */
package app.deviceinfo;

import gatt.CccdConfig;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

/**
 * Base listener whose connection, subscription and error callbacks do nothing.
 */
public abstract class AbstractGattCallback<T> implements GattServerApi.Listener<T, Void> {
  @Override
  public void onConnectionChanged(String serialNumber, boolean isConnected) {
  }

  @Override
  public void onCharacteristicUpdate(String serialNumber, CccdConfig enabled) {
  }

  /**
   * Declared final, so subclasses cannot react to failures, and every GattException delivered here
   * is discarded.
   */
  @Override
  public final void onError(GattException exception, String serialNumber, Void result) {
  }
}
