/*
 * Adapts the client's create-session callback to an RxJava SingleEmitter, emitting either the new
 * SecureSession or a BridarexException that wraps the failure cause.
 */
package securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.client.SecureSessionCreateCallback;
import com.pririrex.bridarex.models.SecureSession;

import io.reactivex.SingleEmitter;

class CreateSessionCallback implements SecureSessionCreateCallback {

    final SingleEmitter emitter;
    final SecureSessionService service;

    CreateSessionCallback(SecureSessionService service, SingleEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void createdSession(SecureSession session) {
        // Checking disposal first means a subscriber that has already cancelled receives neither a
        // success nor an error.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(session);
        }
    }

    @Override
    public void failed(Throwable e) {
        if (!emitter.isDisposed()) {
            emitter.onError(new BridarexException("Server error while creating secure session", e));
        }
    }
}
