/*
 * Settles the service-discovery Completable of RxGattClientImpl. The status from a session's
 * onDisconnect event is posted to the client's scheduler. There, success completes the emitter and
 * any other status fails it with a BleGattClientError naming that status. A disposed emitter
 * receives nothing.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGatt;

import ble.transport.BleSession;
import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientError;

import io.reactivex.CompletableEmitter;

class ServicesCallback extends NoOpGattCallback {

    final RxGattClientImpl outer;
    final CompletableEmitter emitter;

    ServicesCallback(RxGattClientImpl outer, CompletableEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    private static void notifyServicesResult(CompletableEmitter emitter, int status) {
        if (!emitter.isDisposed()) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                emitter.onComplete();
            } else {
                emitter.onError(new BleGattClientError("Service discovery failed, status: " + status));
            }
        }
    }

    @Override
    public void onDisconnect(BleSession session, int status) {
        RxGattClientImpl.getScheduler(outer)
                .scheduleDirect(() -> notifyServicesResult(emitter, status));
    }

}
