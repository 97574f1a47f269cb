/*
 * Lifecycle of a key blob, expressed as Rx types: configure, download, store, read decrypted and
 * clear.
 */
package app.sake;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface SakeKeysService {

    Completable storeKeys();

    Completable clearKeys();

    Maybe<byte[]> getDecryptedKeys();

    Completable downloadKeys();

    void configure(SakeKeyRetrievalConfiguration configuration);
}
