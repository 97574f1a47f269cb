/*
 * Completes the Completable returned by RxGattClientImpl.disconnect once a session reports the
 * disconnected state. The check runs on the client's scheduler, other states are ignored, and a
 * disposed emitter receives nothing. It never signals an error, so a disconnect that never arrives
 * ends only through the caller's timeout.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothProfile;

import ble.transport.BleSession;

import io.reactivex.CompletableEmitter;

class ConnectionStateCallback extends NoOpGattCallback {

    final RxGattClientImpl outer;
    final CompletableEmitter emitter;

    ConnectionStateCallback(RxGattClientImpl outer, CompletableEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    private static void notifyDisconnected(CompletableEmitter emitter, int newState) {
        if (!emitter.isDisposed()) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                emitter.onComplete();
            }
        }
    }

    @Override
    public void onProgress(BleSession session, int status, int newState) {
        RxGattClientImpl.getScheduler(outer)
                .scheduleDirect(() -> notifyDisconnected(emitter, newState));
    }
}
