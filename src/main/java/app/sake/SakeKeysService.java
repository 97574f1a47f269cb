package app.sake;

import io.reactivex.c_2;
import io.reactivex.q_2;

public interface SakeKeysService {

    c_2 storeKeys();

    c_2 clearKeys();

    q_2<byte[]> getDecryptedKeys();

    c_2 downloadKeys();

    /**
     * SakeKeysManager requires this before getDecryptedKeys, which needs both configured secrets.
     */
    void configure(SakeKeyRetrievalConfiguration configuration);
}
