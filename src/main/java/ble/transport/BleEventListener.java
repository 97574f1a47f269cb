/*
 * Each callback receives the session it came from plus the event's numbers, and each may throw
 * InterruptedException, so an implementation can wait and let interruption reach its caller.
 */
package ble.transport;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;

/**
 * Callbacks for GATT events of a {@link BleSession}.
 */
public interface BleEventListener {
    void onDisconnect(BleSession session, int reason) throws InterruptedException;
    void onReadRemoteRssi(BleSession session, int rssi, int status) throws InterruptedException;
    void onNotifyResult(BleSession s, BluetoothGattCharacteristicProxy characteristic, int status) throws InterruptedException;
    /**
     * Read results arrive as a status and an int value with no characteristic, unlike
     * onNotifyResult and onWriteResult.
     */
    void onReadResult(BleSession s, int gattStatus, int rawValue) throws InterruptedException;
    void onWriteResult(BleSession s, BluetoothGattCharacteristicProxy characteristic, int gattStatus) throws InterruptedException;
    void onCharacteristicChanged(BleSession s, BluetoothGattDescriptorProxy descriptor, int flags) throws InterruptedException;
    void onAlarm(BleSession s, int alarmCode) throws InterruptedException;
    void onCommandResponse(BleSession s, BluetoothGattDescriptorProxy descriptor, int status) throws InterruptedException;
    void onProgress(BleSession s, int percent, int status) throws InterruptedException;
    void handleEvent(BleSession s, BluetoothGattCharacteristicProxy characteristic) throws InterruptedException;
}
