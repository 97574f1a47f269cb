package app.sake;

import app.common.Constants;

import io.reactivex.Completable;
import io.reactivex.q_2;

/**
 * Does no storage, download or decryption work; configure ignores its argument and
 * getDecryptedKeys uses Constants.EMPTY_BYTE_ARRAY.
 */
public class NoOpSakeKeysManager implements SakeKeysService {

    NoOpSakeKeysManager() {
    }

    @Override
    public Completable storeKeys() {
        return Completable.l();
    }

    @Override
    public q_2<byte[]> getDecryptedKeys() {
        return q_2.G(Constants.EMPTY_BYTE_ARRAY);
    }

    @Override
    public Completable downloadKeys() {
        return Completable.l();
    }

    @Override
    public Completable clearKeys() {
        return Completable.l();
    }

    @Override
    public void configure(SakeKeyRetrievalConfiguration configuration) {

    }
}
