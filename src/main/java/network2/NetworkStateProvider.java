/*
 * Reports whether the internet is usable, as a stream of booleans. The constructor registers a
 * default-network callback that pushes raw true or false events into a shared PublishSubject.
 * observe debounces those events, turns each true into a capability check run on the io scheduler
 * (plus a TCP probe over VPN), turns each false straight into false, and emits only changes.
 */
package network2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkStateProvider {
    private static final Logger log = LoggerFactory.getLogger("NetworkStateProvider");

    private final ConnectivityManager connectivityManager;
    private final SocketAddress address = new InetSocketAddress( "1.1.1.1", 53 );
    /**
     * The callback feeds this subject and observe reads from it. Being a PublishSubject, it drops
     * events sent while nobody is subscribed.
     */
    private final PublishSubject<Boolean> availabilitySubject = PublishSubject.create();

    NetworkStateProvider(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
        this.connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback(availabilitySubject));
    }

    private boolean isReachable() {
        try (Socket socket = new Socket()) {
            // The connect timeout is 1500 ms, so this call can block for up to 1.5 s. It is
            // reached only through checkInternetAsync, which runs on the io scheduler.
            socket.connect(address, 1500);
            return true;
        } catch( final IOException e ) {
            return false;
        }
    }

    /**
     * Returns null when there is no active network, or when ConnectivityManager returns no
     * capabilities for it.
     */
    public NetworkCapabilities getActiveNetworkCapabilities() {
        Network activeNetwork = connectivityManager.getActiveNetwork();

        if (activeNetwork != null) {
            return connectivityManager.getNetworkCapabilities(activeNetwork);
        }

        return null;
    }

    private boolean isInternetAvailable() {
        NetworkCapabilities networkCapabilities = getActiveNetworkCapabilities();
        if (networkCapabilities == null) {
            return false;
        }

        log.debug("Checking Internet availability, networkCapabilities={},", networkCapabilities);

        // All three capabilities are required. For example, INTERNET and NOT_RESTRICTED without
        // VALIDATED gives false.
        boolean isAvailable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);

        // The &= operator does not short-circuit, so over VPN the probe runs even when the
        // capability check has already failed.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            // Over VPN, additionally require a TCP connection to 1.1.1.1 to succeed.
            isAvailable &= isReachable();
        }

        return isAvailable;
    }

    public Single<Boolean> checkInternetAsync() {
        return Single.fromCallable(this::isInternetAvailable)
                .subscribeOn(Schedulers.io());
    }

    private static void logAvailability(Boolean aBoolean) throws Exception {
        log.info("Observed Network is available: {}", aBoolean);
    }

    private ObservableSource<Boolean> checkInternet(Boolean aBoolean) throws Exception {
        // A true event only means a network appeared, so it triggers a real check, while a false
        // event becomes false at once.
        return aBoolean ? checkInternetAsync().toObservable() : Observable.just(false);
    }

    private static void logInternet(Boolean aBoolean) throws Exception {
        log.debug("Internet is available: {}", aBoolean);
    }

    public Observable<Boolean> observe() {
        // Trace: onAvailable followed by onLost within 500 ms lets only false through. switchMap
        // drops a check still running when a newer event arrives. startWith provides an initial
        // check because the subject replays nothing. distinctUntilChanged then suppresses a
        // repeated false.
        return availabilitySubject.debounce(500L, TimeUnit.MILLISECONDS)
                .doOnNext(NetworkStateProvider::logAvailability)
                .observeOn(Schedulers.io())
                .switchMap(this::checkInternet)
                .startWith(checkInternetAsync().toObservable())
                .distinctUntilChanged()
                .doOnNext(NetworkStateProvider::logInternet);
    }

    /**
     * Available and capability-change events push true, lost and unavailable push false, and a
     * blocked-status change pushes the negation of the flag.
     */
    private static class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
        private final PublishSubject<Boolean> subject;

        public DefaultNetworkCallback(PublishSubject<Boolean> subject) {
            this.subject = subject;
        }

        @Override
        public void onAvailable(Network network) {
            subject.onNext(true);
        }

        @Override
        public void onBlockedStatusChanged(Network network, boolean b) {
            subject.onNext(!b);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            subject.onNext(true);
        }

        @Override
        public void onLost(Network network) {
            subject.onNext(false);
        }

        @Override
        public void onUnavailable() {
            subject.onNext(false);
        }
    }
}
