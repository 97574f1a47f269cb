/*
 * Adapts the client's get-session callback to an RxJava SingleEmitter with three outcomes: a found
 * session is emitted, a server failure becomes a BridarexException, and an invalid session becomes
 * a NoSuchSecureSessionException.
 */
package securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.minimed.bridarex.api.securesession.NoSuchSecureSessionException;
import com.pririrex.bridarex.client.SecureSessionGetCallback;
import com.pririrex.bridarex.models.SecureSession;

import io.reactivex.SingleEmitter;

class GetSessionCallback implements SecureSessionGetCallback {

    final SingleEmitter emitter;
    final SecureSessionService service;

    GetSessionCallback(SecureSessionService service, SingleEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void failed(SecureSession secureSession, Throwable throwable) {
        if (!emitter.isDisposed()) {
            emitter.onError(new BridarexException("Server error while getting secure session status", throwable));
        }
    }

    @Override
    public void gotSession(SecureSession secureSession) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(secureSession);
        }
    }

    /**
     * An invalid session is reported as its own exception type, carrying the session's identifier,
     * so callers can tell it apart from a server failure.
     */
    @Override
    public void invalidSession(SecureSession secureSession) {
        if (!emitter.isDisposed()) {
            emitter.onError(new NoSuchSecureSessionException(secureSession.getIdentifier()));
        }
    }
}
