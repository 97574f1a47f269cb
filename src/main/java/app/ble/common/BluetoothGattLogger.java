package app.ble.common;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;

import java.util.function.Predicate;

/**
 * Logs the GATT operations of the BLE library: reads, writes, notifications and their results.
 * Characteristics that a filter matches are left out of the log (BleLibraryComponentFactory adds
 * one filter per pump service).
 */
public interface BluetoothGattLogger {

    void addFilter(Predicate<BluetoothGattCharacteristicProxy> filter);

    void logCharacteristicRead(BluetoothGattCharacteristicProxy characteristic);

    void logCharacteristicReadResult(BluetoothGattCharacteristicProxy characteristic, int gattStatus);

    void logCharacteristicWrite(BluetoothGattCharacteristicProxy characteristic);

    void logCharacteristicWriteResult(BluetoothGattCharacteristicProxy characteristic, int gattStatus);

    void logCharacteristicNotification(BluetoothGattCharacteristicProxy characteristic);

    void logNotificationSetting(BluetoothGattCharacteristicProxy characteristic, boolean enabled, boolean success);

    void logDescriptorRead(BluetoothGattDescriptorProxy descriptor);

    void logDescriptorReadResult(BluetoothGattDescriptorProxy descriptor, int gattStatus);

    void logDescriptorWrite(BluetoothGattDescriptorProxy descriptor);

    void logDescriptorWriteResult(BluetoothGattDescriptorProxy descriptor, int gattStatus);
}
