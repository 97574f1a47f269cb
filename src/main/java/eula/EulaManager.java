package eula;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The end-user licence agreement: its current version, its acceptance by the user and its text.
 */
public interface EulaManager {

    Single<String> getEulaVersion();

    Completable acceptEula();

    Single<String> getEula();

    Single<String> getAcknowledgements();

    Completable refresh();
}
