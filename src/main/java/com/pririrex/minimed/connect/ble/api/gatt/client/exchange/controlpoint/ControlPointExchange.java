/*
 * Runs one request/response exchange on a control point characteristic as a reactive stream.
 * executeWithProgress may first write the indication descriptor, then enables notifications and
 * connects a replaying response stream. It writes the request, emits a request-sent event, then
 * waits for the first transformed response and emits it. Cleanup disables notifications, disposes
 * the connection and, if subscribing was requested, writes the disabled descriptor; it runs on
 * success and on error, and on cancellation without the descriptor write. execute reduces the
 * progress stream to the response alone.
 */
package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint;

import app.ble.characteristic.CharacteristicApi;

import gatt.CccdConfig;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.disposables.Disposable;

import io.reactivex.flowables.ConnectableFlowable;

import io.reactivex.functions.Action;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

import app.log.LoggerFactory;

import org.slf4j.Logger;

/**
 * Default implementation of {@link ControlPointOperation}.
 * 
 * @param <W> the type of the request
 * @param <U> the type of the response, emitted by the CP characteristic
 */
public class ControlPointExchange<W, U> implements ControlPointOperation<W, U> {

    public static final int DEFAULT_CONTROL_POINT_TIMEOUT_SECONDS = 30;

    /**
     * Written with requests of type W and observed for responses of type U.
     */
    private final CharacteristicApi<Void, W, U> characteristic;
    private final ControlPointResponseTransformer<W, U> responseTransformer;
    private final Logger logger;

    /**
     * Creates the {@code ControlPointExchange} to use with a particular control point BLE characteristic.
     * @param characteristic the CP characteristic
     * @param responseTransformer {@link ControlPointResponseTransformer} to transform the response emitted by the characteristic
     * @param logTag the string to be used as a log tag
     */
    public ControlPointExchange(CharacteristicApi<Void, W, U> characteristic,
            ControlPointResponseTransformer<W, U> responseTransformer, String logTag) {
        this.characteristic = characteristic;
        this.responseTransformer = responseTransformer;
        this.logger = LoggerFactory.getLogger(logTag);
    }

    @Override
    public Single<U> execute(W request, boolean subscribeForResponse) {
        // Only the response event is kept; lastOrError fails the Single if the progress stream
        // ends without one.
        return executeWithProgress(request, subscribeForResponse)
                .filter(event -> event.getType() == ControlPointEvent.EventType2.RESPONSE_RECEIVED)
                .map(ControlPointEvent::getResponse)
                .lastOrError();
    }

    @Override
    public Flowable<ControlPointEvent<U>> executeWithProgress(W request, boolean subscribeForResponse) {
        // Nothing is observed until connect(); replay(1) keeps the latest response, so one
        // arriving after connect() but before singleResponse subscribes (only after the write) is
        // still delivered.
        ConnectableFlowable<U> responseObservable = characteristic.rxObserve()
                .doOnNext(response -> getLogger().debug("Received response {}.", response))
                .doOnError(throwable -> getLogger().warn("Failed to receive response: {}.", throwable.getMessage()))
                .replay(1);

        // Holds the connection made by subscribeAction so unsubscribeAction can dispose it;
        // getAndSet(null) means a second cleanup, such as cancellation after completion, disposes
        // nothing.
        AtomicReference<Disposable> subscriptionHolder = new AtomicReference<>();
        Action subscribeAction = () -> {
            // Enabled before connecting and before the request is written, so the response to the
            // write can be received.
            characteristic.enableNotifications(true);
            getLogger().debug("Enabled CP characteristic notifications.");
            subscriptionHolder.set(responseObservable.connect());
        };
        Action unsubscribeAction = () -> {
            // Uses the error-ignoring variant so this step does not itself fail the cleanup.
            characteristic.enableNotificationsIgnoreErrors(false);
            getLogger().debug("Disabled CP characteristic notifications.");
            Disposable subscription = subscriptionHolder.getAndSet(null);
            if (subscription != null) {
                subscription.dispose();
            }
        };

        // The indication descriptor is written only when subscribeForResponse is true; enabling
        // and connecting always follow.
        Completable subscribeStep = (subscribeForResponse ? subscribeForResponse() : Completable.complete())
                .andThen(Completable.fromAction(subscribeAction));
        Completable writeStep = characteristic.rxWrite(request)
                .doOnComplete(() -> getLogger().debug("Written request {}.", request))
                .doOnError(throwable -> getLogger().warn("Failed to write request {}: {}.", request, throwable.getMessage()));
        // Local teardown first, then the disabled descriptor write only when subscribeForResponse
        // is true.
        Completable unsubscribeStep = Completable.fromAction(unsubscribeAction)
                .andThen(subscribeForResponse ? unsubscribeFromResponse() : Completable.complete());
        // On the error path a GattException from cleanup is dropped so the original failure
        // reaches the subscriber; other cleanup errors still propagate.
        Completable unsubscribeFromResponseStepOnError = unsubscribeStep.onErrorComplete(t -> t instanceof GattException);

        // Only the first response passing transformResponse and the configured transformer counts;
        // if that stream completes empty, singleOrError fails with NoSuchElementException.
        Single<U> singleResponse = responseObservable
                .compose(this::transformResponse)
                .compose(observable -> responseTransformer.apply(observable, request))
                .take(1)
                .singleOrError();

        // Subscribing, writing and waiting run strictly in order. An error from any step runs
        // cleanup and then rethrows; cancellation runs only the local teardown, not the descriptor
        // write.
        return subscribeStep
                .andThen(writeStep.andThen(Flowable.just(ControlPointEvent.<U>requestSent())))
                .concatWith(singleResponse.map(ControlPointEvent::responseReceived)
                        .toFlowable())
                .onErrorResumeNext((Throwable throwable) -> unsubscribeFromResponseStepOnError.andThen(Flowable.<ControlPointEvent<U>>error(throwable)))
                .concatWith(unsubscribeStep)
                .doOnCancel(unsubscribeAction)
                .doOnSubscribe(subscription -> getLogger().info("Starting request execution: {}", request))
                .doOnNext(event -> getLogger().debug("Emitting event: {}", event))
                .doOnComplete(() -> getLogger().info("Completed request execution."))
                .doOnError(throwable -> getLogger().warn("Failed to execute request: {}", throwable.getMessage()));
    }

    /**
     * Final so subclasses log under the same tag.
     */
    protected final Logger getLogger() {
        return logger;
    }

    /**
     * Subscribe for notifications of the CP characteristic.
     */
    private Completable subscribeForResponse() {
        // Requests indications, not notifications, for the control point.
        return characteristic
                .rxWriteConfiguration(CccdConfig.indications())
                .doOnComplete(() -> getLogger().debug("Subscribed for CP characteristic."))
                .doOnError(throwable -> getLogger().warn("Failed to subscribe for CP characteristic: {}",
                        throwable.getMessage()));
    }

    /**
     * Unsubscribe from notifications of the CP characteristic.
     */
    private Completable unsubscribeFromResponse() {
        return characteristic
                .rxWriteConfiguration(CccdConfig.disabled())
                .doOnComplete(() -> getLogger().debug("Unsubscribed from CP characteristic."))
                .doOnError(throwable -> getLogger().warn("Failed to unsubscribe from CP characteristic: {}",
                        throwable.getMessage(),
                        throwable));
    }

    /**
     * Writes only the indication descriptor, without enabling notifications or connecting; pairs
     * with execute called with subscribeForResponse false.
     */
    public Completable subscribe() {
        return subscribeForResponse();
    }

    /**
     * Applies any needed transformation on the stream of responses from the characteristic.
     * 
     * @param responseObservable the stream of response
     * @return the transformed stream
     */
    protected Flowable<U> transformResponse(Flowable<U> responseObservable) {
        // Identity by default; runs before the ControlPointResponseTransformer, so overrides see
        // raw responses.
        return responseObservable;
    }

    public Completable unsubscribe() {
        return unsubscribeFromResponse();
    }
}
