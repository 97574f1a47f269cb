/*
 * Adapts the client's connect-session callback to an RxJava SingleEmitter. A connected session
 * emits the reply message's data bytes, and a failure errors the emitter with a BridarexException
 * that wraps the cause.
 */
package securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.client.SecureSessionConnectCallback;
import com.pririrex.bridarex.models.SecureSession;
import com.pririrex.bridarex.models.SecureSessionMessage;

import io.reactivex.SingleEmitter;

class ConnectSessionCallback implements SecureSessionConnectCallback {

    final SingleEmitter emitter;
    final SecureSessionService service;

    ConnectSessionCallback(SecureSessionService service, SingleEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void connectedSession(SecureSession secureSession,
        SecureSessionMessage secureSessionMessage) {

        if (!emitter.isDisposed()) {
            // Only the reply's payload is emitted; the session object passed back is not used
            // here.
            emitter.onSuccess(secureSessionMessage.getData());
        }
    }

    @Override
    public void failed(SecureSession secureSession, Throwable throwable) {
        if (!emitter.isDisposed()) {
            emitter.onError(new BridarexException("Server error while connecting secure session", throwable));
        }
    }
}
