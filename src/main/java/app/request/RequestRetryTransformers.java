package app.request;

import com.pririrex.minimed.bl.backend.requestsprocedure.RequestTimeoutException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Applies the timeout and the retry logic of a {@link RequestProcedure} to backend requests.
 * The logic consists of:
 * - the timeout of each request attempt
 * - the pause step for given amount of time between retries
 * - the preRetryAction step which is invoked before each retry
 * - the retry step which repeats the request if it fails with a retriable error.
 */
public final class RequestRetryTransformers {

    /**
     * Applies the retry handler of the given procedure to the errors of a request.
     *
     * @param procedure a request procedure with configured retry logic see inside
     * @param upstream  the errors emitted by the request
     * @return the signals which trigger a retry
     */
    private static Publisher applyRetry(RequestProcedure procedure, Flowable upstream) throws Exception {
        return upstream
                .concatMap(new RequestRetryHandler(procedure));
    }

    /**
     * The timeout sits before retryWhen, so every attempt gets a fresh timer. Example: timeout 10
     * s, 2 retries, 5 s pause gives up to 40 s plus pre-retry actions.
     */
    private static CompletableSource applyTimeoutAndRetry(RequestProcedure procedure, Completable upstream) {
        // On timeout the request fails with a RequestTimeoutException.
        return upstream
                .timeout(procedure.timeoutInSeconds, TimeUnit.SECONDS, Completable.error(new RequestTimeoutException()))
                .retryWhen(source -> applyRetry(procedure, source));
    }

    private static Publisher applyRetryToUpstream(RequestProcedure procedure,
                                                  Flowable upstream) throws Exception {
        return upstream
                .concatMap(new RequestRetryHandler(procedure));
    }

    /**
     * Same timeout and retry chain as for Completable, applied to a Single whose emitted value
     * passes through unchanged.
     */
    private static <T> SingleSource<T> applyTimeoutAndRetryToUpstream(RequestProcedure procedure, Single<T> upstream) {
        // On timeout the request fails with a RequestTimeoutException.
        return upstream
                .timeout(procedure.timeoutInSeconds, TimeUnit.SECONDS, Single.error(new RequestTimeoutException()))
                .retryWhen(source -> applyRetryToUpstream(procedure, source));
    }

    /**
     * Creates the retry transformer for the {@link RequestType} request.
     *
     * @param procedure a request procedure with configured retry logic see inside
     * @return the retry transformer
     */
    public static CompletableTransformer retryTransformer(RequestProcedure procedure) {
        // For requests that complete without a value.
        return upstream -> applyTimeoutAndRetry(procedure, upstream);
    }

    /**
     * Creates the retry transformer for the {@link RequestType} request.
     *
     * @param procedure a request procedure with configured retry logic see inside
     * @param <T>       The stream type. The data here is not important so any type can be applied.
     * @return the retry transformer
     */
    public static <T> SingleTransformer<T, T> timeoutAndRetryTransformer(RequestProcedure procedure) {
        return upstream -> applyTimeoutAndRetryToUpstream(procedure, upstream);
    }
}
