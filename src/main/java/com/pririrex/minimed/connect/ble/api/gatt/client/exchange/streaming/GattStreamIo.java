package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import gatt.CccdConfig;
import gatt.WriteOptions;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * I/O helper for a streaming characteristic.
 *
 * <p>Writes outgoing messages to the characteristic and, while receiving is started, puts incoming messages
 * (or errors) on a blocking queue from which they are taken one at a time. Stopping the receiving stops
 * queueing incoming messages.
 */
public class GattStreamIo {

    private final GattStreamingCharacteristic characteristic;
    /**
     * Unbounded queue filled by the characteristic subscription and drained one event per receive
     * or wait call. Stopping does not empty it; only the next start clears it.
     */
    private final BlockingQueue<InputEvent> incomingMessageQueue = new LinkedBlockingQueue<>();
    /**
     * Null whenever receiving is stopped. At most one subscription is held at a time.
     */
    private Disposable incomingMessageSubscription;

    /**
     * Constructor for the I/O helper.
     *
     * @param characteristic target characteristic
     */
    public GattStreamIo(GattStreamingCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    /**
     * Returns a transformer that turns each queued event into its message, or into an error if the event holds one.
     *
     * @return the transformer instance
     */
    private MaybeTransformer<InputEvent, byte[]> buildInputEventTransformer() {
        return upstream -> upstream.flatMap(event -> {
            if (event.error != null) {
                return Maybe.error(event.error);
            }

            return Maybe.just(event.message);
        });
    }

    /**
     * Adds messages retrieved from given characteristic to the read queue.
     */
    private void startEnqueueingIncomingMessages() {
        // Drops any earlier subscription first, so a repeated start never leaves two subscriptions
        // adding to the same queue.
        stopEnqueueingIncomingMessages();

        // sanity for re-subscription
        incomingMessageQueue.clear();

        // Errors are queued as events rather than raised here. A receiver taking from the queue
        // gets each error in order, after the messages that came before it.
        incomingMessageSubscription = characteristic.rxObserve()
                .subscribe(bytes -> incomingMessageQueue.add(InputEvent.createMessage(bytes)),
                        err -> incomingMessageQueue.add(InputEvent.createError(err)));
    }

    private void stopEnqueueingIncomingMessages() {
        if (incomingMessageSubscription != null) {
            incomingMessageSubscription.dispose();
            incomingMessageSubscription = null;
        }
    }

    Single<byte[]> receiveIncomingMessage() {
        return Maybe
                .fromCallable(() -> {
                    try {
                        // Blocks with no time limit until an event arrives. On interrupt, null is
                        // returned instead of an event.
                        return incomingMessageQueue.take();
                    } catch (InterruptedException e) {
                        return null;
                    }
                })
                .compose(buildInputEventTransformer())
                .subscribeOn(Schedulers.io())
                .toSingle();
    }

    Completable sendOutgoingMessage(byte[] message) {
        return characteristic.rxWrite(message, WriteOptions.NO_RESPONSE);
    }

    /**
     * Enables the stream configuration of the characteristic and starts queueing the incoming messages.
     *
     * @return a completable that when completed starts the stream request and enqueues incoming messages.
     */
    Completable startReceivingStreamData() {
        return characteristic
                .rxUpdateConfiguration(CccdConfig.notifications())
                .andThen(Completable.fromAction(this::startEnqueueingIncomingMessages));
    }

    /**
     * With false, the CCCD is left as it is and only the queueing stops. close() passes false and
     * pause() passes true.
     */
    Completable stopReceivingStreamData(boolean disableStreamRequest) {
        Completable disableCompletable = disableStreamRequest
                ? characteristic.rxUpdateConfiguration(CccdConfig.disabled()).onErrorComplete()
                : Completable.complete();

        return disableCompletable.andThen(Completable.fromAction(this::stopEnqueueingIncomingMessages));
    }

    /**
     * Waits for incoming message either until one is received or timeout happens.
     *
     * @param timeout the timeout in milliseconds
     * @return maybe emitting one byte array, empty on timeout
     */
    Maybe<byte[]> waitIncomingMessage(int timeout) {
        return Maybe
                .fromCallable(() -> {
                    try {
                        // Waits at most timeout milliseconds. poll returns null when nothing
                        // arrived in time, which the method contract reports as empty.
                        return incomingMessageQueue.poll(timeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        return null;
                    }
                })
                .compose(buildInputEventTransformer())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Queue entry holding exactly one of a message or an error. The factories always leave the
     * other field null.
     */
    static class InputEvent {

        public final byte[] message;
        public final Throwable error;

        private InputEvent(byte[] message, Throwable error) {
            this.message = message;
            this.error = error;
        }

        public static GattStreamIo.InputEvent createError(Throwable error) {
            return new GattStreamIo.InputEvent(null, error);
        }

        public static GattStreamIo.InputEvent createMessage(byte[] message) {
            return new GattStreamIo.InputEvent(message, null);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            GattStreamIo.InputEvent that = (GattStreamIo.InputEvent) o;
            return Arrays.equals(this.message, that.message)
                    && Objects.equals(this.error, that.error);

        }

        @Override
        public int hashCode() {
            // Compares the message by content, not identity, so events with equal bytes are equal
            // and hash alike.
            return Objects.hash(error) * 31 + Arrays.hashCode(message);
        }
    }
}
