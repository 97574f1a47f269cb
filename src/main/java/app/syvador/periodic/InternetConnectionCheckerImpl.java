/*
 * Mirrors the Boolean connectivity stream of a NetworkStateProvider into a BehaviorSubject that
 * keeps the latest value, logging each value at debug level. Observers get a Flowable that keeps
 * only the newest item when they fall behind. isInternetConnected returns the cached value, or
 * blocks until the first one arrives.
 */
package app.syvador.periodic;

import io.reactivex.Flowable;

import network2.NetworkStateProvider;

import org.slf4j.LoggerFactory;

import org.slf4j.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.subjects.BehaviorSubject;

public class InternetConnectionCheckerImpl implements InternetConnectionChecker {

    private static final Logger LOG = LoggerFactory.getLogger("InternetConnectionCheckerIml");

    private final BehaviorSubject<Boolean> connectivitySubject;

    InternetConnectionCheckerImpl(NetworkStateProvider networkStateProvider) {
        connectivitySubject = BehaviorSubject.create();

        networkStateProvider.observe()
                .doOnNext(InternetConnectionCheckerImpl::logConnectivity)
                .subscribe(connectivitySubject);
    }

    private static void logConnectivity(Boolean aBoolean) throws Exception {
        LOG.debug("Internet available: {}", aBoolean);
    }

    @Override
    public Flowable<Boolean> observeInternetConnection() {
        return connectivitySubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public boolean isInternetConnected() {
        Boolean isInternetConnected = connectivitySubject.getValue();
        // A null value means nothing has arrived yet. In that case blockingFirst waits with no
        // timeout, so a source that never emits blocks the caller indefinitely.
        return isInternetConnected == null ? connectivitySubject.blockingFirst() : isInternetConnected;
    }
}
