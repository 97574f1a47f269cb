/*
 * Each public method returns a cold RxJava source that starts the client request on subscription
 * and subscribes on the io scheduler. A fresh callback is bound to each subscriber's emitter, and
 * the callbacks report failures through toBridarexException. Only getPackageVersion applies the
 * retry policy's Maybe transformer.
 */
package app.bridarex;

import com.pririrex.minimed.bridarex.api.InvalidDeviceTokenException;
import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.auth.ApiKeyAuthHandler;
import com.pririrex.bridarex.client.PackageUpdateClient;
import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.PackageCommand;
import com.pririrex.bridarex.models.PackageVersion;
import com.pririrex.bridarex.requests.RemoteException;

import app.network.retry.RetryPolicy;
import app.network.retry.BridarexClientConfiguration;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Wraps the callback-based PackageUpdateClient in RxJava types. Every failure reaches subscribers
 * as a BridarexException, and a 403 response arrives as InvalidDeviceTokenException.
 */
public class PackageUpdateServiceImpl implements PackageUpdateService {
    private final PackageUpdateClient client;
    private final RetryPolicy retryPolicy;

    PackageUpdateServiceImpl(PackageUpdateClient client, RetryPolicy retryPolicy) {
        this.client = client;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public void setConfig(BridarexClientConfiguration configuration) {
        // The API key goes into an ApiKeyAuthHandler, which the Config holds alongside the base
        // URL.
        Config config = new Config(configuration.getUrl(), new ApiKeyAuthHandler(configuration.getApiKey()));

        if (configuration.getCertificate() != null) {
            config.setServerCertificate(configuration.getCertificate());
        }

        client.setConfig(config);
    }

    @Override
    public Single<PackageCommand> sendPackageCommand(final String serialNumber, final byte[] body) {
        // Each subscriber triggers its own client call, and unlike getPackageVersion no retry
        // transformer is applied.
        return Single
                .<PackageCommand>create(emitter -> checkPackageStatus(serialNumber, body, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Maybe<PackageVersion> getPackageVersion(String serial) {
        // If the retry transformer resubscribes, the create lambda runs again and issues a fresh
        // eligibility request with a new callback.
        return Maybe
                .<PackageVersion>create(emitter -> checkUpdateEligibility(serial, emitter))
                .compose(retryPolicy.maybeTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Single<byte[]> downloadPackage(String serial, String url) {
        // defer creates the inner Single per subscription, so a malformed URL is reported as an
        // error signal rather than thrown from this method.
        return Single.<byte[]>defer(() -> downloadPackageSingle(serial, url)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Exceptions thrown synchronously by the client are wrapped directly here, without the 403
     * check that wrapError applies to callback failures, so they always arrive as a plain
     * BridarexException.
     */
    private void checkPackageStatus(String serial, byte[] data, SingleEmitter<PackageCommand> emitter) throws Exception {
        CommandCallback callback = new CommandCallback(this, emitter);
        try {
            client.checkPackageStatus(serial, data, callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException(
                    "Client error while checking package status", e));
        }
    }

    /**
     * Follows the same pattern as checkPackageStatus: a new callback per subscription, with
     * synchronous client exceptions wrapped as a plain BridarexException.
     */
    private void checkUpdateEligibility(String serial, MaybeEmitter<PackageVersion> emitter) throws Exception {
        EligibilityCallback callback = new EligibilityCallback(this, emitter);
        try {
            client.checkPackageUpdateEligibility(serial, callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException(
                    "Client error while checking eligibility for update", e));
        }
    }

    private void downloadPackageAsync(String serial, String url, SingleEmitter<byte[]> emitter) throws Exception {
        DownloadCallback callback = new DownloadCallback(this, emitter);
        try {
            // A malformed url makes new URL throw, and the catch reports that as a BridarexException.
            client.downloadPackage(serial, new URL(url), callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException(
                    "Client error while downloading package", e));
        }
    }

    private SingleSource<byte[]> downloadPackageSingle(String serial, String url) throws Exception {
        return Single.create(emitter -> downloadPackageAsync(serial, url, emitter));
    }

    /**
     * A 403 status is treated as an invalid device token. Every other error keeps the plain
     * BridarexException type.
     */
    private BridarexException wrapError(Throwable e, String message) {
        // Example: a RemoteException with status 403 and message "Failed to download package"
        // becomes InvalidDeviceTokenException "Failed to download package - invalid device token".
        // Status 404, or any non-RemoteException, yields a BridarexException with the message
        // unchanged.
        if (isInvalidDeviceToken(e)) {
            return new InvalidDeviceTokenException(message + " - invalid device token", e);
        } else {
            return new BridarexException(message, e);
        }
    }

    private static boolean isInvalidDeviceToken(Throwable e) {
        // HTTP_FORBIDDEN is 403, and the instanceof test makes null and other Throwable types
        // return false.
        return e instanceof RemoteException && ((RemoteException) e).getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN;
    }

    /**
     * Static, package-private bridge that lets the callback classes in this package reach the
     * private wrapError of a given service instance.
     */
    static BridarexException toBridarexException(PackageUpdateServiceImpl service, Throwable exception, String error) {
        return service.wrapError(exception, error);
    }
}
