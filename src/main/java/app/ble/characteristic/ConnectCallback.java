/*
 * Turns connection-state progress from a BLE session into the connect stream of RxGattClientImpl.
 * Each onProgress event is posted to the client's scheduler. There, a connected state with success
 * status emits the device address, a connected state with any other status fails the stream with
 * that status in the message, and a disconnected state fails it with a disconnection error. Other
 * states are ignored, and nothing is emitted after the subscriber cancels.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import ble.transport.BleSession;
import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientDisconnectionError;
import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientError;

import io.reactivex.FlowableEmitter;

class ConnectCallback extends NoOpGattCallback {

    final RxGattClientImpl outer;
    final FlowableEmitter<String> emitter;
    final String address;

    ConnectCallback(
            RxGattClientImpl outer,
            FlowableEmitter<String> emitter,
            String address
    ) {
        this.outer = outer;
        this.emitter = emitter;
        this.address = address;
    }

    private static void notifyConnectResult(FlowableEmitter<String> emitter, int newState, int status, String address) {
        if (!emitter.isCancelled()) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    emitter.onNext(address);
                } else {
                    emitter.onError(new BleGattClientError("Connection failed: " + status));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                emitter.onError(new BleGattClientDisconnectionError(status));
            }
        }
    }

    @Override
    public void onProgress(BleSession session, int status, int newState) {
        // Emission runs on the client's scheduler rather than on the thread that delivered the
        // event.
        RxGattClientImpl.getScheduler(outer)
                .scheduleDirect(() -> notifyConnectResult(emitter, newState, status, address));
    }

}
