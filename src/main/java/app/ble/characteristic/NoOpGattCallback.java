/*
 * Implements every BleEventListener callback with an empty body, so each session event is accepted
 * and ignored. Since the class is not final, a subclass can override only the events it needs and
 * inherit the silent handling for the rest. None of the bodies throws, even though each method
 * declares InterruptedException as its interface requires.
 */
package app.ble.characteristic;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import ble.transport.BleEventListener;
import ble.transport.BleSession;

/**
 * No operation callback for GATT events
 */
public class NoOpGattCallback implements BleEventListener {

    /**
     * Like every method below, does nothing, so the RSSI value and status are discarded.
     */
    @Override
    public void onReadRemoteRssi(BleSession session, int rssi, int status) throws InterruptedException {

    }

    @Override
    public void onDisconnect(BleSession session, int status) throws InterruptedException {

    }

    @Override
    public void handleEvent(BleSession connection, BluetoothGattCharacteristicProxy chr) throws InterruptedException {

    }

    @Override
    public void onProgress(BleSession connection, int progress, int total) throws InterruptedException {

    }

    /**
     * The descriptor, status and session are ignored, so no command response is acted on here.
     */
    @Override
    public void onCommandResponse(BleSession connection, BluetoothGattDescriptorProxy chr,
                                  int operationStatus)
            throws InterruptedException {

    }

    @Override
    public void onAlarm(BleSession connection, int alarm) throws InterruptedException {

    }

    @Override
    public void onCharacteristicChanged(BleSession connection, BluetoothGattDescriptorProxy chr, int auth)
            throws InterruptedException {

    }

    @Override
    public void onWriteResult(BleSession connection, BluetoothGattCharacteristicProxy chr, int auth)
            throws InterruptedException {

    }

    @Override
    public void onReadResult(BleSession connection, int opcode, int status) throws InterruptedException {

    }

    /**
     * Empty like the rest, so results of notification requests are dropped without any logging.
     */
    @Override
    public void onNotifyResult(BleSession connection, BluetoothGattCharacteristicProxy chr, int status)
            throws InterruptedException {
    }
}
