/*
 * Adapts the client's close-session callback to an RxJava CompletableEmitter. A closed session
 * completes the emitter, and a failure errors it with a BridarexException that wraps the cause.
 */
package securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.client.SecureSessionCloseCallback;
import com.pririrex.bridarex.models.SecureSession;

import io.reactivex.CompletableEmitter;

class CloseSessionCallback implements SecureSessionCloseCallback {

    final CompletableEmitter emitter;
    final SecureSessionService service;

    CloseSessionCallback(SecureSessionService service, CompletableEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void closedSession(SecureSession secureSession) {

        // Skipping a disposed emitter means a subscriber that has already cancelled gets no
        // terminal event.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    @Override
    public void failed(SecureSession secureSession, Throwable throwable) {
        if (!emitter.isDisposed()) {
            emitter.onError(new BridarexException("Server error while closing secure session", throwable));
        }
    }
}
