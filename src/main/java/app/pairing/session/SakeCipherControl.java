/*
 * A status stream plus Completable commands. SakeModule.provideControl returns a
 * SakeHandshakeManagerImpl as this type, so that class implements it.
 */
package app.pairing.session;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface SakeCipherControl {
    Flowable<SakeStatus> observeValue();

    Completable observeCompletion();

    Completable setEnabled(boolean cipherEnabled);

    Completable setTimeout(long sakeTimeout);

    Completable stop();

    Completable sendCommand(String command);

    Completable reset();
}
