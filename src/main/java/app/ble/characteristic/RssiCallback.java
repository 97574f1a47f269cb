/*
 * Settles the Single returned by RxGattClientImpl.readRssi. When a session reports a remote RSSI
 * reading, the result is posted to the client's scheduler. There, a success status emits the RSSI
 * value and any other status fails with a GattErrorException carrying that status. A disposed
 * emitter receives nothing.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGatt;

import ble.transport.BleSession;
import com.pririrex.minimed.connect.ble.api.gatt.GattErrorException;

import io.reactivex.SingleEmitter;

class RssiCallback extends NoOpGattCallback {

    final RxGattClientImpl outer;
    final SingleEmitter<Integer> emitter;

    RssiCallback(RxGattClientImpl outer, SingleEmitter<Integer> emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    private static void notifyRssiResult(SingleEmitter<Integer> emitter, int status, int rssi) {
        if (!emitter.isDisposed()) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                emitter.onSuccess(rssi);
            } else {
                emitter.onError(new GattErrorException(status));
            }
        }
    }

    @Override
    public void onReadRemoteRssi(BleSession session, int rssi, int status) {
        RxGattClientImpl.getScheduler(outer)
                .scheduleDirect(() -> notifyRssiResult(emitter, status, rssi));
    }

}
