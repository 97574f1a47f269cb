package app.syvador.periodic;

import io.reactivex.Flowable;

/**
 * Internet connection check mechanism abstraction
 */
public interface InternetConnectionChecker {
    /**
     * Allows subscribers to observe Internet connection
     *
     * @return observable emitting Internet connection state
     */
    Flowable<Boolean> observeInternetConnection();
    /**
     * Check current state by returning current value or block the caller
     * until first value is received
     *
     * @return true if internet available, false if no connection
     */
    boolean isInternetConnected();
}
