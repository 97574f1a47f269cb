package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeTimeoutException;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * Implements a simple timeout {@link ControlPointResponseTransformer}, which throws an
 * {@link ExchangeTimeoutException} if no response is received within a specified number of seconds.
 * 
 * @param <W> the type of the request
 * @param <U> the type of the response
 */
public class TimeoutResponseTransformer<W, U> implements ControlPointResponseTransformer<W, U> {

    private final long timeoutSeconds;

    /**
     * Creates the {@code TimeoutResponseTransformer} with a specified <i>timeout</i> property.
     * </p>
     * @param timeoutSeconds the maximum time to wait for a response, given in seconds
     */
    public TimeoutResponseTransformer(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public Flowable<U> apply(Flowable<U> responses, W request) {
        // The timeout applies to the first response and to each gap between responses. On expiry
        // the stream switches to an ExchangeTimeoutException naming the request. With no scheduler
        // given, it runs on the default computation scheduler.
        return responses.timeout(timeoutSeconds, TimeUnit.SECONDS,
                Flowable.error(new ExchangeTimeoutException("Timeout while waiting for response to " + request)));
    }
}
