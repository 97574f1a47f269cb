/*
 * Adapts one Android BluetoothGatt connection to the BleSession interface. Requests go out through
 * the public methods. Platform callbacks come back through the inner GattCallbackAdapter, which
 * forwards each one to the BleEventListener given at construction. When a Handler is supplied, the
 * platform callbacks and every request routed through runOnHandler run on that Handler's thread,
 * so those methods return at once and their results arrive only via the listener. A request the
 * platform refuses to start is reported with GATT_FAILURE through the same listener method its
 * completion callback uses.
 */
package bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;

import ble.transport.BleEventListener;
import ble.transport.BleSession;

import bluetooth.gatt2.GattConverter;

import java.util.UUID;

public class GattConnection implements BleSession {
    /**
     * Opened once in the constructor and never replaced; every request goes through it.
     */
    private final BluetoothGatt gatt;
    private final BleEventListener callback;
    /**
     * May be null; null selects direct mode, where requests run on the caller's thread.
     */
    private final Handler handler;

    static BleEventListener getCallback(GattConnection c) {
        return c.callback;
    }

    /**
     * The six-argument connectGatt (API 26+) delivers callbacks on the given Handler's thread;
     * with a null Handler the platform picks the callback thread.
     */
    public GattConnection(BluetoothDevice device, Context context, boolean autoConnect, BleEventListener callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
        this.gatt = device.connectGatt(context, autoConnect, new GattCallbackAdapter(), BluetoothDevice.TRANSPORT_AUTO, BluetoothDevice.PHY_LE_1M_MASK, handler);

        // connectGatt returns null when it cannot start; failing here lets every method rely on
        // gatt being non-null.
        if (this.gatt == null) {
            throw new IllegalStateException("BluetoothGatt can't be open");
        }
    }

    /**
     * Releases the platform GATT client, unlike disconnect, which keeps the BluetoothGatt for a
     * later reconnect.
     */
    @Override
    public void close() {
        gatt.close();
    }

    /**
     * getService returns null until service discovery has found the UUID; that null is passed to
     * GattConverter as is.
     */
    @Override
    public BluetoothGattServiceProxy findService(UUID uuid) {
        return GattConverter.fromNativeService(gatt.getService(uuid));
    }

    /**
     * Runs on the caller's thread, not through the Handler. setCharacteristicNotification only
     * enables local delivery; the peer also needs its client configuration descriptor written,
     * which here goes through writeCharacteristic(BluetoothGattDescriptorProxy).
     */
    @Override
    public boolean setNotify(BluetoothGattCharacteristicProxy characteristicProxy, boolean value) {
        final BluetoothGattCharacteristic characteristic = GattConverter.findCharacteristic(
                gatt, characteristicProxy, isDirectMode());

        return gatt.setCharacteristicNotification(characteristic, value);
    }

    @Override
    public void read(final BluetoothGattCharacteristicProxy characteristicProxy)
            throws InterruptedException {
        // With a handler this returns before the write is issued, so its outcome comes only through
        // the listener.
        runOnHandler(() -> GattConnection.this.writeCharacteristic(characteristicProxy));
    }

    /**
     * Issues a descriptor write; a refused start is reported through onCommandResponse, the same
     * method onDescriptorWrite forwards to.
     */
    @Override
    public void writeCharacteristic(final BluetoothGattDescriptorProxy descriptorProxy)
            throws InterruptedException {
        runOnHandler(() -> GattConnection.this.writeDescriptor(descriptorProxy));
    }

    /**
     * Issues a descriptor read; completion and a refused start both surface through the listener's
     * onCharacteristicChanged.
     */
    @Override
    public void send(final BluetoothGattDescriptorProxy descriptorProxy) throws InterruptedException {
        runOnHandler(() -> GattConnection.this.readDescriptor(descriptorProxy));
    }

    /**
     * Requests the remote RSSI; the value arrives through the listener's onReadRemoteRssi.
     */
    @Override
    public void awaitReady() throws InterruptedException {
        runOnHandler(GattConnection.this::readRemoteRssi);
    }

    /**
     * Issues a characteristic read; its result comes back through the listener's onWriteResult.
     */
    @Override
    public void write(final BluetoothGattCharacteristicProxy characteristicProxy)
            throws InterruptedException {
        runOnHandler(() -> GattConnection.this.readCharacteristic(characteristicProxy));
    }

    /**
     * Starts service discovery and returns whether it was started; completion is forwarded to the
     * listener's onDisconnect.
     */
    @Override
    public boolean isConnected() {
        return gatt.discoverServices();
    }

    /**
     * Completion shows up as onConnectionStateChange, which is forwarded to the listener's
     * onProgress.
     */
    @Override
    public void disconnect() {
        gatt.disconnect();
    }

    /**
     * Pairs with onCharacteristicRead in the adapter: both report through onWriteResult, so the
     * listener handles completion and a refused start in one place.
     */
    private void readCharacteristic(BluetoothGattCharacteristicProxy characteristicProxy) throws InterruptedException {
        final BluetoothGattCharacteristic characteristic = GattConverter.findCharacteristic(
                gatt, characteristicProxy, isDirectMode());

        if (!gatt.readCharacteristic(characteristic)) {
            callback.onWriteResult(this, characteristicProxy, BluetoothGatt.GATT_FAILURE);
        }
    }

    /**
     * Pairs with onCharacteristicWrite in the adapter: both report through onNotifyResult.
     */
    private void writeCharacteristic(BluetoothGattCharacteristicProxy characteristic) throws InterruptedException {
        final BluetoothGattCharacteristic nativeCharacteristic = GattConverter.findCharacteristic(
                gatt, characteristic, isDirectMode());

        if (!gatt.writeCharacteristic(nativeCharacteristic)) {
            callback.onNotifyResult(this, characteristic, BluetoothGatt.GATT_FAILURE);
        }
    }

    private void readDescriptor(BluetoothGattDescriptorProxy descriptorProxy) throws InterruptedException {
        final BluetoothGattDescriptor descriptor = GattConverter.findDescriptor(gatt, descriptorProxy);

        if (!gatt.readDescriptor(descriptor)) {
            callback.onCharacteristicChanged(this, descriptorProxy, BluetoothGatt.GATT_FAILURE);
        }
    }

    private void writeDescriptor(BluetoothGattDescriptorProxy descriptorProxy) throws InterruptedException {
        final BluetoothGattDescriptor descriptor = GattConverter.findDescriptor(gatt, descriptorProxy);

        if (!gatt.writeDescriptor(descriptor)) {
            callback.onCommandResponse(this, descriptorProxy, BluetoothGatt.GATT_FAILURE);
        }
    }

    /**
     * Reports an rssi of 0 when the request can't start, so the listener must check the status
     * before using the value.
     */
    private void readRemoteRssi() throws InterruptedException {
        if (!gatt.readRemoteRssi()) {
            callback.onReadRemoteRssi(this, 0, BluetoothGatt.GATT_FAILURE);
        }
    }

    /**
     * Swallows InterruptedException because Handler.post takes a Runnable, which can't throw
     * checked exceptions; the interrupt never reaches the original caller.
     */
    private static void runSafely(BlockingAction action) {
        try {
            action.run();
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * With a Handler, the action is queued behind pending platform callbacks on the same thread
     * and this returns at once; without one, the action runs now and may throw
     * InterruptedException to the caller.
     */
    private void runOnHandler(BlockingAction action) throws InterruptedException {
        if (handler != null) {
            handler.post(() -> runSafely(action));
        } else {
            action.run();
        }
    }

    /**
     * True exactly when no Handler was given; GattConverter.findCharacteristic receives it with
     * each lookup.
     */
    private boolean isDirectMode() {
        return handler == null;
    }

    /**
     * Like Runnable but allowed to throw InterruptedException, so listener calls can be passed as
     * lambdas.
     */
    private interface BlockingAction {
        void run() throws InterruptedException;
    }

    /**
     * Platform callback methods can't throw checked exceptions, so each override catches the
     * listener's InterruptedException and drops it.
     */
    private class GattCallbackAdapter extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            try {
                getCallback(GattConnection.this).onProgress(GattConnection.this, status, newState);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            try {
                // Service-discovery completion goes to the listener's onDisconnect, with the
                // discovery status.
                getCallback(GattConnection.this).onDisconnect(GattConnection.this, status);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            try {
                getCallback(GattConnection.this).onWriteResult(
                        GattConnection.this,
                        GattConverter.fromNativeCharacteristic(characteristic),
                        status);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            try {
                getCallback(GattConnection.this).onNotifyResult(
                        GattConnection.this,
                        GattConverter.fromNativeCharacteristic(characteristic),
                        status);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            try {
                getCallback(GattConnection.this).handleEvent(
                        GattConnection.this,
                        GattConverter.fromNativeCharacteristic(characteristic));
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            try {
                getCallback(GattConnection.this).onCharacteristicChanged(
                        GattConnection.this,
                        GattConverter.fromNativeDescriptor(descriptor),
                        status);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            try {
                getCallback(GattConnection.this).onCommandResponse(
                        GattConnection.this,
                        GattConverter.fromNativeDescriptor(descriptor),
                        status);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            try {
                // An MTU change goes to onReadResult, with the new MTU and the status.
                getCallback(GattConnection.this).onReadResult(GattConnection.this, mtu, status);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            try {
                getCallback(GattConnection.this).onReadRemoteRssi(GattConnection.this, rssi, status);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
