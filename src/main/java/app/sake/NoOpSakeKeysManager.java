/*
 * SakeKeysService that does nothing: every Completable completes at once, getDecryptedKeys always
 * emits an empty byte array, and configure ignores its argument.
 */
package app.sake;

import app.common.Constants;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class NoOpSakeKeysManager implements SakeKeysService {

    /**
     * Package-private, so only code in this package, such as its factory, can construct it.
     */
    NoOpSakeKeysManager() {
    }

    @Override
    public Completable storeKeys() {
        return Completable.complete();
    }

    @Override
    public Maybe<byte[]> getDecryptedKeys() {
        return Maybe.just(Constants.EMPTY_BYTE_ARRAY);
    }

    @Override
    public Completable downloadKeys() {
        return Completable.complete();
    }

    @Override
    public Completable clearKeys() {
        return Completable.complete();
    }

    @Override
    public void configure(SakeKeyRetrievalConfiguration configuration) {

    }
}
