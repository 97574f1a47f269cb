package app.ble.characteristic;

import android.content.Context;

import ble.transport.BleEventListener;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import gatt.ServiceDefinition;

/**
 * Creates a SerializedBluetoothGatt for a service definition, sending its events to the given
 * listener; creation may fail with GattException.
 */
public interface GattClientFactory {

    SerializedBluetoothGatt create(
            Context context,
            ServiceDefinition serviceDefinition,
            BleEventListener bleEventListener)
            throws GattException;
}
