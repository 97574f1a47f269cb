package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint;

import app.ble.characteristic.CharacteristicApi;

import gatt.CccdConfig;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeTimeoutException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * Implementation of a {@link ControlPointOperation} that additionally receives data records from a data
 * characteristic.
 * 
 * @param <W> the type of the request
 * @param <U> the type of the response, emitted by the CP characteristic
 * @param <D> the type of the data, emitted by the data characteristic
 */
public class RecordRequestExchange<W, U, D> extends ControlPointExchange<W, U> {

    /**
     * Additional time to wait for the data indications after a response has been received.
     */
    static final int RACP_RESPONSE_DELAY_MILLISECONDS = 250;

    private final CharacteristicApi<Void, Void, D> dataCharacteristic;
    private final Scheduler scheduler;

    /**
     * Creates the {@code RecordRequestExchange} for retrieving data records after sending a request.
     * 
     * @param responseCharacteristic the CP characteristic, which emits the response status
     * @param dataCharacteristic the data characteristic, which emits the data records
     * @param scheduler the scheduler, to be used when delaying the data stream close, after a CP response has occurred
     */
    public RecordRequestExchange(CharacteristicApi<Void, W, U> responseCharacteristic,
            CharacteristicApi<Void, Void, D> dataCharacteristic, ControlPointResponseTransformer<W, U> responseTransformer,
            String logTag, Scheduler scheduler) {
        super(responseCharacteristic, responseTransformer, logTag);
        this.dataCharacteristic = dataCharacteristic;
        this.scheduler = scheduler;
    }

    /**
     * Apply an internal timeout to every emitted data record. This way every new record would restart the timeout
     * count.
     */
    private FlowableTransformer<D, D> applyTimeoutForEachDataRecord() {
        // The timeout restarts with every record, so a long transfer succeeds as long as records
        // arrive at most 30 seconds apart. After 30 seconds of silence the stream fails with
        // ExchangeTimeoutException.
        return source -> source.timeout(30L, TimeUnit.SECONDS,
                scheduler, Flowable.error(new ExchangeTimeoutException("Timeout while waiting for RACP data.")));
    }

    /**
     * Records are collected until the CP response arrives plus RACP_RESPONSE_DELAY_MILLISECONDS.
     * For example, a response 1000 ms after the request keeps records that arrive up to about 1250
     * ms. unsubscribeAction is used on both the error and the completion path, and records pass
     * through unchanged.
     */
    private Flowable<D> executeForData(W request, boolean subscribe) {
        // singleResponse is only subscribed through the takeUntil below, never on its own, so the
        // request is sent as part of collecting data.
        Single<U> singleResponse = execute(request, subscribe)
                .doOnSubscribe(subscription -> getLogger().debug("Executing RACP request {}", request))
                .doOnSuccess(response -> getLogger().debug("Executed RACP request, got {}.", response))
                .doOnError(throwable -> getLogger().warn("Failed to execute RACP request: {}", throwable.getMessage()));

        Flowable<D> responseObservable = dataCharacteristic.rxObserve()
                .doOnNext(record -> getLogger().debug("Received RACP data: {}", record))
                .doOnError(throwable -> getLogger().warn("Error while receiving RACP data: {}", throwable.getMessage()))
                .compose(applyTimeoutForEachDataRecord());

        // subscribeForData is part of this step only when subscribe is true. Otherwise only
        // notifications are enabled.
        Completable subscribeAction = (subscribe ? subscribeForData() : Completable.complete())
                .andThen(Completable.fromAction(() -> {
                    dataCharacteristic.enableNotifications(true);
                    getLogger().debug("Enabled data characteristic notifications.");
                }));

        // The CCCD disable write is part of this step only when subscribe is true, mirroring
        // subscribeAction.
        Completable unsubscribeAction = Completable.fromAction(() -> {
            dataCharacteristic.enableNotificationsIgnoreErrors(false);
            getLogger().debug("Disabled data characteristic notifications.");
        })
                .andThen(subscribe ? unsubscribeFromData() : Completable.complete());

        /*
         * Data records are collected until the RACP response has been received plus a short delay.
         */
        return subscribeAction
                .andThen(responseObservable.takeUntil(
                        singleResponse.delay(RACP_RESPONSE_DELAY_MILLISECONDS, TimeUnit.MILLISECONDS, scheduler).toFlowable()))
                .flatMap(Flowable::just, throwable -> unsubscribeAction.andThen(Flowable.error(throwable)),
                        unsubscribeAction::toFlowable);
    }

    private Completable subscribeForData() {
        return dataCharacteristic
                .rxWriteConfiguration(CccdConfig.notifications())
                .doOnComplete(() -> getLogger().debug("Subscribed to data characteristic."))
                .doOnError(throwable -> getLogger().warn("Failed to subscribe to data characteristic: {}",
                        throwable.getMessage()));
    }

    private Completable unsubscribeFromData() {
        return dataCharacteristic
                .rxWriteConfiguration(CccdConfig.disabled())
                .doOnComplete(() -> getLogger().debug("Unsubscribed from data characteristic."))
                .doOnError(throwable -> getLogger().warn("Failed to unsubscribe from data characteristic: {}",
                        throwable.getMessage(), throwable));
    }

    /**
     * Sends a request to retrieve a single record and emits it asynchronously.
     * <p />
     * The data stream is closed a short delay after the CP has sent its response.
     */
    public Single<D> requestRecord(W request, boolean subscribe) {
        // All records are collected first, so a single record is only emitted after the data
        // stream closes, which is after the response delay.
        return executeForData(request, subscribe)
                .toList()
                .flatMap(records -> {
                    // Exactly one record is the only success. Zero records, or more than one, fail
                    // only after the whole exchange has run.
                    int size = records.size();
                    if (size == 0) {
                        return Single.error(new NoRecordsReceivedException());
                    } else if (size == 1) {
                        return Single.just(records.get(0));
                    } else {
                        return Single.error(new MultipleRecordsReceivedException());
                    }
                });
    }

    /**
     * Sends a request, for which multiple records are to be transmitted
     * <p />
     * The data stream is closed a short delay after the CP has sent its response.
     * 
     * @throws ExchangeTimeoutException in case no record has been received within 30 seconds
     * @throws NoRecordsReceivedException if no records were received
     */
    public Flowable<D> requestRecords(W request, boolean subscribe) {
        // An exchange that ends without any record fails instead of completing empty. Errors from
        // executeForData pass through unchanged.
        return executeForData(request, subscribe).switchIfEmpty(Flowable.error(new NoRecordsReceivedException()));
    }

    @Override
    public Completable subscribe() {
        // The data CCCD write is added to the CP one from the superclass.
        return super.subscribe().andThen(subscribeForData());
    }

    @Override
    public Completable unsubscribe() {
        return super.unsubscribe().andThen(unsubscribeFromData());
    }

}
