/*
 * Adapts the client's device-token callback to an RxJava SingleEmitter. A received DeviceToken is
 * emitted as the success value, and a failure becomes a BridarexException that wraps the cause.
 */
package securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.client.DeviceTokenCallback;
import com.pririrex.bridarex.models.DeviceToken;

import io.reactivex.SingleEmitter;

class GetDeviceTokenCallback implements DeviceTokenCallback {

    final SingleEmitter emitter;
    final SecureSessionService service;

    GetDeviceTokenCallback(SecureSessionService service, SingleEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void failed(Throwable throwable) {
        // Both handlers do nothing once the emitter is disposed, so a late reply that arrives
        // after cancellation is dropped.
        if (!emitter.isDisposed()) {
            emitter.onError(new BridarexException("Server error while getting device token", throwable));
        }
    }

    @Override
    public void gotToken(DeviceToken deviceToken) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(deviceToken);
        }
    }
}
