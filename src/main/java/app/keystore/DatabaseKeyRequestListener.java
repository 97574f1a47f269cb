package app.keystore;

import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.RepositoryListener;

import io.reactivex.SingleEmitter;

/**
 * Turns one repository read into a Single result. A result that arrives after disposal is dropped
 * rather than emitted.
 */
class DatabaseKeyRequestListener implements RepositoryListener {
    final DatabaseKeyStore store;
    final SingleEmitter emitter;

    DatabaseKeyRequestListener(DatabaseKeyStore store, SingleEmitter emitter) {
        this.store = store;
        this.emitter = emitter;
    }

    @Override
    public void onError(RepositoryError repositoryError) {
        if (!emitter.isDisposed()) {
            emitter.onError(repositoryError);
        }
    }

    @Override
    public void onSuccess(String s) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(s);
        }
    }
}
