package app.sake;

import io.reactivex.Completable;
import io.reactivex.q_2;

public interface SakeKeysService {

    Completable storeKeys();

    Completable clearKeys();

    q_2<byte[]> getDecryptedKeys();

    Completable downloadKeys();

    /**
     * SakeKeysManager requires this before getDecryptedKeys, which needs both configured secrets.
     */
    void configure(SakeKeyRetrievalConfiguration configuration);
}
