package connection.api;

import io.reactivex.Single;

/**
 * A value that tells how the pump connection is doing; each subscription reads it anew.
 */
public interface ConnectionStatusSource {

    Single<Integer> observeValue();
}
