package app.sake;

import app.common.Constants;

import io.reactivex.c_2;
import io.reactivex.q_2;

/**
 * Does no storage, download or decryption work; configure ignores its argument and
 * getDecryptedKeys uses Constants.EMPTY_BYTE_ARRAY.
 */
public class NoOpSakeKeysManager implements SakeKeysService {

    NoOpSakeKeysManager() {
    }

    @Override
    public c_2 storeKeys() {
        return c_2.l();
    }

    @Override
    public q_2<byte[]> getDecryptedKeys() {
        return q_2.G(Constants.EMPTY_BYTE_ARRAY);
    }

    @Override
    public c_2 downloadKeys() {
        return c_2.l();
    }

    @Override
    public c_2 clearKeys() {
        return c_2.l();
    }

    @Override
    public void configure(SakeKeyRetrievalConfiguration configuration) {

    }
}
