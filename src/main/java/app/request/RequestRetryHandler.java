/*
 * Turns each error from a request attempt into either a delayed retry signal or a terminal error,
 * acting as the Function given each Throwable. HTTP, unknown-host and SSL-pinning exceptions are
 * classified into a RequestFailType, and the procedure's map supplies the matching RetryProcedure,
 * with DEFAULT as fallback. retryCount and lastFailType carry over between apply calls on one
 * instance, so retries are counted per consecutive run of the same fail type. Each retry waits the
 * configured pause and runs the pre-retry action before emitting its signal.
 */
package app.request;

import com.pririrex.minimed.data.syvador.exception.SyvaDorHttpException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorSslPinningException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorUnknownHostException;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles retries for the request.
 * See {@link RequestRetryTransformers} for more information on the implementation details.
 */
class RequestRetryHandler implements Function<Throwable, Flowable<Long>> {

    private static final Logger log = LoggerFactory.getLogger("RequestRetryHandler");

    private final RequestProcedure procedure;
    /**
     * Number of failures counted for lastFailType; it is incremented in scheduleRetry before the
     * limit check.
     */
    private int retryCount;
    /**
     * Starts as null, and is also null after an HTTP code that toFailType does not map.
     */
    private RequestFailType lastFailType;

    RequestRetryHandler(RequestProcedure procedure) {
        this.procedure = procedure;
    }

    /**
     * Callers must check isHttpException first, because the cast throws for any other Throwable.
     */
    private static int getHttpCode(Throwable error) {
        return ((SyvaDorHttpException) error).getCode();
    }

    private static boolean isHttpException(Throwable error) {
        return error instanceof SyvaDorHttpException;
    }

    /**
     * Only these three exception types can lead to a retry; any other Throwable is passed straight
     * through as the error.
     */
    private boolean isRetryable(Throwable error) {
        return isHttpException(error) || isUnknownHostException(error) || isSslPinningException(error);
    }

    private static boolean isSslPinningException(Throwable error) {
        return error instanceof SyvaDorSslPinningException;
    }

    private static boolean isUnknownHostException(Throwable error) {
        return error instanceof SyvaDorUnknownHostException;
    }

    private void logRetry(Long time) {
        log.debug("Retrying {} request.", procedure.request);
    }

    private void logFailure(Throwable error) {
        log.debug("Finishing {} request with error.", procedure.request, error);
    }

    private static void logPreRetryFailure(Throwable error) {
        log.warn("Pre-retry action failed:", error);
    }

    /**
     * The timer value is re-emitted only after the pre-retry Completable completes. If that action
     * errors, the error is logged and still propagates, so no retry signal follows.
     */
    private static Publisher<Long> applyRetryAction(RetryProcedure retryProcedure, Long time) {
        // Run the pre-retry action, logging its failure, and then emit the value.
        return retryProcedure.getPreRetryAction().doOnError(RequestRetryHandler::logPreRetryFailure)
                .andThen(Flowable.just(time));
    }

    private void logRetryApplied(RetryProcedure retryProcedure, Long time) {
        log.debug("Retry procedure is applied to {} request: {}", procedure.request.name(), retryProcedure);
    }

    /**
     * Any other code, such as 404, gives null. Two different unmapped codes in a row, such as 404
     * then 400, therefore share one counter, since null equals null in apply.
     */
    private static RequestFailType toFailType(int responseCode) {
        switch (responseCode) {
            case 401:
                return RequestFailType.HTTP_401;
            case 503:
                return RequestFailType.HTTP_503;
            case 500:
                return RequestFailType.HTTP_500;
            case 504:
                return RequestFailType.HTTP_504;
            default:
                return null;
        }
    }

    /**
     * Covers both a null fail type and a fail type absent from the procedure's map with
     * RetryProcedure.DEFAULT.
     */
    private RetryProcedure retryProcedureFor(RequestFailType requestFailType) {
        return requestFailType == null
                ? RetryProcedure.DEFAULT
                : procedure.requestFailTypeToRetryProcedure.getOrDefault(requestFailType, RetryProcedure.DEFAULT);
    }

    /**
     * The pre-increment means that with getRetriesAllowed() of 2, failures counted 1 and 2
     * schedule retries and the third ends with the original error. An allowance of 0 never
     * retries.
     */
    private Flowable<Long> scheduleRetry(RetryProcedure retryProcedure, Throwable origin) {
        if (++retryCount > retryProcedure.getRetriesAllowed()) {
            return Flowable.error(origin);
        }

        // The single timer emission, passed through the pre-retry action, is the signal that
        // resubscribes the request.
        return Flowable.timer(retryProcedure.getPauseBetweenAttemptsInSeconds(), TimeUnit.SECONDS)
                .flatMap(time -> applyRetryAction(retryProcedure, time))
                .doOnNext(time -> logRetryApplied(retryProcedure, time));
    }

    @Override
    public Flowable<Long> apply(Throwable error) {
        Flowable<Long> timerObservable;

        // Terminate request and propagate an exception if it is not-retriable.
        if (!isRetryable(error)) {
            timerObservable = Flowable.error(error);
        } else {
            // HTTP exceptions are classified by code, then SSL pinning; the only remaining
            // retryable type is unknown host.
            RequestFailType requestFailType = isHttpException(error)
                    ? toFailType(getHttpCode(error))
                    : isSslPinningException(error) ? RequestFailType.SSL_PINNING_ERROR : RequestFailType.UNKNOWN_HOST;

            log.debug("Request {} has failed with {} fail type.", procedure.request, requestFailType);

            // The retry count starts over when the fail type changes.
            if (lastFailType != requestFailType) {
                // Example: after two HTTP_503 failures, an HTTP_401 starts at count 0, so it gets
                // its full allowance.
                retryCount = 0;
                lastFailType = requestFailType;
            }

            timerObservable = scheduleRetry(retryProcedureFor(requestFailType), error);
        }

        // logRetry runs for each retry signal. logFailure runs when the request ends with an
        // error, whether because it is not retryable, it is out of retries, or the pre-retry
        // action failed.
        return timerObservable
                .doOnNext(this::logRetry)
                .doOnError(this::logFailure);
    }
}
