package app.keystore;

import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.RepositoryListener;

import io.reactivex.CompletableEmitter;

/**
 * Turns one repository write into a Completable. The string passed to onSuccess is ignored, and
 * results after disposal are dropped.
 */
class DatabaseKeyPutListener implements RepositoryListener {
    final DatabaseKeyStore store;
    final CompletableEmitter emitter;

    DatabaseKeyPutListener(DatabaseKeyStore store, CompletableEmitter emitter) {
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
    public void onSuccess(String key) {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
