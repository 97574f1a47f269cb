/*
 * Runs GATT streaming transactions over a control-point characteristic, either receiving a data
 * stream or sending one, and ends each with one response decoded from that characteristic's
 * updates. Both directions follow the same order: read the effective MTU, reset and prepare the
 * reader or writer, write the command, and wait for a connected state. They then resume the
 * stream, run the transfer while listening for the response, and pause the stream once both
 * finish. The writer side shares one piece of mutable state, the last observed writer progress,
 * between the setup step and the timeout calculation. On success the reader or writer is closed at
 * the end. On error, exchange errors pause the stream and then close it, and other errors only
 * close it.
 */
package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import app.text.ByteArrays;
import app.ble.characteristic.CharacteristicApi;
import app.platform2.ElapsedRealtimeClock;
import gatt.CccdConfig;
import app.ble.errors.GattErrors;
import ble.format.BleLogFormat;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeTimeoutException;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.WriterStatistics;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link BleGattStreamClientTransaction}, implementing GATT Streaming client protocol.
 *
 */
public class BleGattStreamClientTransactionImpl<C, R> implements BleGattStreamClientTransaction<C, R> {
    /**
     * Delay before the error is re-emitted and the retry resubscribes after a lost connection. It
     * is applied by retryWithDelayIfDisconnectedTransformer.
     */
    private static final int RESUME_AFTER_DISCONNECTED_DELAY_SECONDS = 3;
    /**
     * Progress baseline for the send timeout. prepareWriter clears it to null, and
     * recalculateRemainingTimeout sets it on the first statistics event and again whenever more
     * bytes have been transferred.
     */
    private final AtomicReference<WriterProgress> lastWriterProgressRef = new AtomicReference<>();
    private final CharacteristicApi<Void, C, R> controlPointChar;
    private final GattStreamReader gattStreamReader;
    private final GattStreamWriter gattStreamWriter;
    private final ConnectionMtuSizeProvider connectionMtuSizeProvider;
    private final ConnectionStateProvider connectionStateProvider;
    private final ElapsedRealtimeClock realTimeProvider;
    /**
     * Applied to the control point's update stream together with the sent command, so that only
     * updates it passes count as the transaction's response.
     */
    private final ResponseTransformer<C, R> responseTransformer;
    /**
     * Drives the timers of both the receive and send timeout operators. The reconnect delay timer
     * does not use it.
     */
    private final Scheduler timeoutScheduler;
    private final Logger logger;

    public BleGattStreamClientTransactionImpl(CharacteristicApi<Void, C, R> controlPointChar,
                                              GattStreamReader gattStreamReader,
                                              GattStreamWriter gattStreamWriter,
                                              ConnectionMtuSizeProvider connectionMtuSizeProvider,
                                              ConnectionStateProvider connectionStateProvider,
                                              ElapsedRealtimeClock realTimeProvider,
                                              ResponseTransformer<C, R> responseTransformer,
                                              Scheduler timeoutScheduler,
                                              String loggerName) {
        this.controlPointChar = controlPointChar;
        this.gattStreamReader = gattStreamReader;
        this.gattStreamWriter = gattStreamWriter;
        this.connectionMtuSizeProvider = connectionMtuSizeProvider;
        this.connectionStateProvider = connectionStateProvider;
        this.realTimeProvider = realTimeProvider;
        this.responseTransformer = responseTransformer;
        this.timeoutScheduler = timeoutScheduler;
        this.logger = LoggerFactory.getLogger(loggerName);
    }

    protected Logger getLogger() {
        return logger;
    }

    @Override
    public Completable initialize() {
        // Enables notifications through the control point's CCCD. receiveResponse depends on
        // updates from this characteristic.
        return controlPointChar.rxWriteConfiguration(CccdConfig.notifications());
    }

    /*
     * Reader.
     */

    @Override
    public Single<GattStreamReadResult<R>> receive(C command, long timeout, boolean retryIfDisconnected) {
        // The timeout, reduce and error transformers wrap the whole read, including retries.
        // closeReader is concatenated only on the success path, because
        // handleReaderErrorTransformer already closes the reader on errors. The retry resubscribes
        // only from waitForConnection onward, so the request is not written again.
        return retrieveMtuSize()
                .flatMap(mtuSize -> prepareReader(mtuSize)
                        .andThen(writeRequest(command))
                        .andThen(waitForConnection()
                                .flatMapPublisher(connected -> readDataAndWaitForResponse(command))
                                .compose(retryWithDelayIfDisconnectedTransformer(retryIfDisconnected))
                        )
                        .compose(maintainReaderTimeoutTransformer(timeout))
                        .compose(collectDataAndResultTransformer())
                        .compose(handleReaderErrorTransformer())
                        .concatWith(closeReader())
                        .singleOrError()
                )
                .doOnSubscribe(d -> getLogger().info("Starting receive transaction."))
                .doOnSuccess(r -> getLogger().info("Receive transaction completed: {}", r.response))
                .doOnError(e -> getLogger().warn("Error during receive transaction: {}", e.getMessage()));
    }

    /**
     * startWith(Optional.empty()) makes switchMap first subscribe to resume-and-read. When the
     * response arrives, switchMap cancels the reading and emits a single response event. The outer
     * stream completes only after the response, so the reader is paused after the response is
     * received.
     */
    private Flowable<ReaderEvent<R>> readDataAndWaitForResponse(C command) {
        return receiveResponse(command)
                .toFlowable()
                .map(Optional::of)
                .startWith(Optional.empty())
                .switchMap(
                        response -> response.map(r -> Flowable.just(new ReaderEvent<>(null, r)))
                                .orElseGet(() ->
                                        resumeReader()
                                                .andThen(readData())
                                                .map(d -> new ReaderEvent<>(d, null))
                                )
                )
                .concatWith(pauseReader());
    }

    /**
     * An ExchangeException pauses the reader before closing it, while any other error only closes
     * it. The original error is re-emitted afterwards, so callers still see the failure.
     */
    private FlowableTransformer<GattStreamReadResult<R>, GattStreamReadResult<R>> handleReaderErrorTransformer() {
        return errorSource -> errorSource
                .onErrorResumeNext((Throwable error) -> (isExchangeError(error)
                                ? pauseReader()
                                : Completable.complete()
                        )
                                .andThen(closeReader())
                                .andThen(Flowable.error(error))
                );
    }

    private static boolean isExchangeError(Throwable error) {
        return error instanceof ExchangeException;
    }

    /**
     * Reduces the events into one: data chunks are concatenated in arrival order, and the response
     * keeps the latest non-null value. For example, (d1,null), (d2,null), (null,r) becomes data
     * d1+d2 with response r. If only a response arrives, data stays null and becomes an empty
     * array.
     */
    private FlowableTransformer<ReaderEvent<R>, GattStreamReadResult<R>> collectDataAndResultTransformer() {
        return dataSource -> dataSource
                .reduce((accumulator, update) -> {
                    R response = update.response == null ? accumulator.response : update.response;
                    return new ReaderEvent<>(ByteArrays.concat(accumulator.data, update.data), response);
                })
                .map(data -> GattStreamReadResult.create(data.data == null ? new byte[0] : data.data, data.response))
                .toFlowable();
    }

    /**
     * The timeout applies to the first item and to each gap between items, in seconds. If no event
     * arrives in time, the stream switches to an ExchangeTimeoutException.
     */
    private FlowableTransformer<ReaderEvent<R>, ReaderEvent<R>> maintainReaderTimeoutTransformer(long timeout) {
        return dataSource -> dataSource
                .timeout(timeout, TimeUnit.SECONDS, timeoutScheduler,
                        Flowable.error(new ExchangeTimeoutException("GATT Stream receive transaction timed-out")));
    }

    private Single<Integer> retrieveMtuSize() {
        return connectionMtuSizeProvider.effectiveMtuSize()
                .doOnSuccess(effectiveMtuSize -> getLogger()
                        .debug("Received MTU size: {}", effectiveMtuSize))
                .doOnError(error -> getLogger()
                        .warn("Error receiving MTU size: {}", error.getMessage()));
    }

    /**
     * The reset comes before prepare so that state from an earlier transaction does not leak into
     * this one's MTU-based setup.
     */
    private Completable prepareReader(int mtuSize) {
        return gattStreamReader.reset()
                .andThen(gattStreamReader.prepare(mtuSize))
                .doOnComplete(() -> getLogger().debug("Prepared the reader, MTU={}.", mtuSize));
    }

    private Completable closeReader() {
        return gattStreamReader.close()
                .doOnComplete(() -> getLogger().debug("Closed the reader."));
    }

    private Completable pauseReader() {
        return gattStreamReader.pause()
                .doOnComplete(() -> getLogger().debug("Paused the reader."))
                .doOnError(error -> getLogger().warn("Error pausing the reader: {}", error.getMessage()));
    }

    private Completable resumeReader() {
        return gattStreamReader.resume()
                .doOnComplete(() -> getLogger().debug("Resumed the reader."))
                .doOnError(error -> getLogger().warn("Error resuming the reader: {}", error.getMessage()));
    }

    /**
     * Empty chunks are dropped here, so they never reach the reduce step or the receive timeout
     * and do not count as activity.
     */
    private Flowable<byte[]> readData() {
        return gattStreamReader
                .read()
                .doOnNext(r -> getLogger().trace("Received data: {}.", BleLogFormat.bytesToLimitedString(r, 0)))
                .filter(r -> r.length != 0)
                .doOnSubscribe(s -> getLogger().debug("Starting to read data..."))
                .doOnCancel(() -> getLogger().info("Reading cancelled."))
                .doOnComplete(() -> getLogger().info("Reading completed."))
                .doOnError(e -> getLogger().warn("Error while reading data: {}.", e.getMessage()));
    }

    /*
     * Sender.
     */

    @Override
    public Single<R> send(C command, byte[] data, long timeout, boolean retryIfDisconnected) {
        // Only the RESPONSE event is kept. singleOrError fails if the stream completes without a
        // response, or if more than one arrives.
        return sendWithProgress(command, data, timeout, retryIfDisconnected)
                .filter(e -> e.type == GattStreamWriteEvent.Type.RESPONSE)
                .map(e -> e.result)
                .singleOrError();
    }

    @Override
    public Flowable<GattStreamWriteEvent<R>> sendWithProgress(C command, byte[] data, long timeout,
                                                              boolean retryIfDisconnected) {
        // The timeout arrives in seconds, while the progress timers work in milliseconds, for
        // example 30 becomes 30000.
        long timeoutMillis = TimeUnit.SECONDS.toMillis(timeout);
        // As with receive, closeWriter runs after success and handleWriteErrorsTransformer closes
        // the writer on errors. The timeout transformer sits outside the retry, so waiting for a
        // reconnection still uses up the progress timeout.
        return retrieveMtuSize()
                .flatMapPublisher(mtuSize -> prepareWriter(data, mtuSize)
                        .andThen(writeRequest(command)
                                .andThen(waitForConnection()
                                        .flatMapPublisher(connected -> writeDataAndWaitForResponse(command))
                                        .compose(retryWithDelayIfDisconnectedTransformer(retryIfDisconnected))
                                )
                                .compose(maintainProgressTimeout(timeoutMillis))
                        )
                        .compose(handleWriteErrorsTransformer())
                        .concatWith(closeWriter())
                )
                .doOnSubscribe(s -> getLogger().info("Starting send transaction."))
                .doOnComplete(() -> getLogger().info("Send transaction completed."))
                .doOnError(e -> getLogger().warn("Error during send transaction: {}", e.getMessage()));
    }

    private Completable writeRequest(C command) {
        return controlPointChar.rxWrite(command)
                .doOnComplete(() -> getLogger().debug("Written request {}.", command))
                .doOnError(error -> getLogger().warn("Failed to write request {}: {}.", command, error.getMessage()));
    }

    /**
     * Clearing the progress baseline after prepare means the first statistics event of this
     * transaction starts a fresh baseline instead of comparing against an earlier transfer.
     */
    private Completable prepareWriter(byte[] data, int mtuSize) {
        return gattStreamWriter.reset()
                .andThen(gattStreamWriter.prepare(data, mtuSize))
                .andThen(Completable.fromAction(() -> lastWriterProgressRef.set(null)))
                .doOnComplete(() -> getLogger().debug("Prepared the writer, data length={}, MTU={}.",
                        data.length, mtuSize));
    }

    private Completable closeWriter() {
        return gattStreamWriter.close()
                .doOnComplete(() -> getLogger().debug("Closed the writer."));
    }

    private Completable pauseWriter() {
        return gattStreamWriter.pause()
                .doOnComplete(() -> getLogger().debug("Paused the writer."))
                .doOnError(error -> getLogger().warn("Error pausing the writer: {}", error.getMessage()));
    }

    private Completable resumeWriter() {
        return gattStreamWriter.resume()
                .doOnComplete(() -> getLogger().debug("Resumed the writer."))
                .doOnError(error -> getLogger().warn("Error resuming the writer: {}", error.getMessage()));
    }

    /**
     * merge completes only when both the write statistics and the single response have completed,
     * and only then is the writer paused. Errors from either branch cancel the other.
     */
    private Flowable<GattStreamWriteEvent<R>> writeDataAndWaitForResponse(C command) {
        return Flowable.merge(
                        resumeWriter().andThen(writeData()),
                        receiveReaderResponse(command)
                )
                .concatWith(pauseWriter());
    }

    /**
     * Each WriterStatistics emitted by the writer becomes a STATISTICS event. These events feed
     * maintainProgressTimeout.
     */
    private Flowable<GattStreamWriteEvent<R>> writeData() {
        return gattStreamWriter.write()
                .doOnSubscribe(s -> getLogger().debug("Starting to write data..."))
                .doOnComplete(() -> getLogger().debug("Writing completed."))
                .doOnError(e -> getLogger().warn("Error while writing data: {}.", e.getMessage()))
                .map(GattStreamWriteEvent::createStatisticsEvent);
    }

    private Flowable<GattStreamWriteEvent<R>> receiveReaderResponse(C command) {
        return receiveResponse(command)
                .toFlowable()
                .map(GattStreamWriteEvent::createResponseEvent);
    }

    /**
     * The first event must arrive within the full timeout. After each STATISTICS event a new timer
     * is armed with the remaining time from recalculateRemainingTimeout. After a RESPONSE event
     * the timer never fires, so a completed response cannot time out.
     */
    private FlowableTransformer<GattStreamWriteEvent<R>, GattStreamWriteEvent<R>> maintainProgressTimeout(
            long timeoutMillis) {
        return source -> source
                .timeout(Flowable.timer(timeoutMillis, TimeUnit.MILLISECONDS, timeoutScheduler),
                        event -> event.type == GattStreamWriteEvent.Type.STATISTICS ?
                                Flowable.timer(
                                        recalculateRemainingTimeout(event.stats, timeoutMillis),
                                        TimeUnit.MILLISECONDS,
                                        timeoutScheduler
                                )
                                : Flowable.never(),
                        Flowable.error(new ExchangeTimeoutException("GATT Streaming transaction made no progress " +
                                "within timeout")));
    }

    /**
     * Returns the full timeout when bytes have advanced, or when there is no baseline yet.
     * Otherwise it subtracts the time since the last progress. Example: a timeout of 30000, a
     * baseline at 1000 ms with 500 bytes, and an event at 11000 ms still showing 500 bytes gives
     * 20000. A result of zero or below is clamped to 0, which makes the timer fire at once.
     */
    private long recalculateRemainingTimeout(WriterStatistics statistics, long timeout) {
        Objects.requireNonNull(statistics);
        long bytesTransferred = statistics.bytesTransferred;
        long currentTimestampMillis = realTimeProvider.elapsedRealtime();
        WriterProgress lastWriterProgress = lastWriterProgressRef.get();
        if (lastWriterProgress != null) {
            // Only a strict increase moves the baseline, so repeated statistics with an unchanged
            // count keep counting down from the last real progress.
            if (bytesTransferred > lastWriterProgress.bytesTransferred) {
                lastWriterProgressRef.set(new WriterProgress(currentTimestampMillis, bytesTransferred));
            } else {
                long timeElapsed = currentTimestampMillis - lastWriterProgress.timestampMillis;
                timeout -= timeElapsed;
                getLogger().warn("Writer made no progress, last at {}, now {}, time till timeout {}.",
                        lastWriterProgress.timestampMillis, currentTimestampMillis, timeout);
            }
        } else {
            lastWriterProgressRef.set(new WriterProgress(currentTimestampMillis, bytesTransferred));
        }
        return timeout <= 0 ? 0 : timeout;
    }

    /**
     * Mirrors the reader's error handling: exchange errors pause the writer, every error closes
     * it, and the original error is re-emitted.
     */
    private FlowableTransformer<GattStreamWriteEvent<R>, GattStreamWriteEvent<R>> handleWriteErrorsTransformer() {
        return errorSource -> errorSource
                .onErrorResumeNext((Throwable error) -> (isExchangeError(error)
                                ? pauseWriter()
                                : Completable.complete()
                        )
                                .andThen(closeWriter())
                                .andThen(Flowable.error(error))
                );
    }

    /*
     * Common.
     */

    private Single<Boolean> waitForConnection() {
        // Completes with the first true value from the connection state stream. It errors if that
        // stream completes without ever reporting a connected state.
        return Completable.fromAction(() -> getLogger().debug("Waiting for connection..."))
                .andThen(connectionStateProvider.observeState()
                        .filter(connected -> connected)
                        .firstOrError()
                        .doOnSuccess(connected -> getLogger().debug("Connection available.")));
    }

    /**
     * For a lost connection with retry enabled, the error is held back for the delay and then
     * re-emitted, and retry resubscribes the upstream. Resubscribing waits for a connection again
     * and restarts resume and transfer. Any other error, or retry disabled, passes through at
     * once.
     */
    private <T> FlowableTransformer<T, T> retryWithDelayIfDisconnectedTransformer(boolean retryIfDisconnected) {
        return upstream -> upstream
                .onErrorResumeNext(error -> shallRetry(error, retryIfDisconnected)
                        // wait a moment before resubscription after the connection has dropped
                        ? Completable.timer(RESUME_AFTER_DISCONNECTED_DELAY_SECONDS, TimeUnit.SECONDS)
                        .andThen(Flowable.error(error))
                        : Flowable.error(error))
                .retry(error -> shallRetry(error, retryIfDisconnected));
    }

    /**
     * Both conditions are required: the error must be a lost connection and the caller must have
     * asked for retries.
     */
    private static boolean shallRetry(Throwable error, boolean retryIfDisconnected) {
        return GattErrors.isConnectionLost(error) && retryIfDisconnected;
    }

    /**
     * take(1) keeps the first update that the response transformer lets through. singleOrError
     * errors if the update stream ends before any update passes.
     */
    private Single<R> receiveResponse(C command) {
        return controlPointChar.rxObserveUpdates()
                .doOnNext(r -> getLogger().debug("Received response: {}.", r))
                .doOnError(error -> getLogger().warn("Failed to receive response: {}.", error.getMessage()))
                .compose(source -> responseTransformer.apply(source, command))
                .take(1)
                .singleOrError();
    }

    /*
     * Data classes.
     */

    private static class WriterProgress {
        /**
         * Timestamp from elapsedRealtime in milliseconds and byte count at the last observed
         * increase in transferred bytes.
         */
        final long timestampMillis;
        final long bytesTransferred;

        WriterProgress(long timestampMillis, long bytesTransferred) {
            this.timestampMillis = timestampMillis;
            this.bytesTransferred = bytesTransferred;
        }
    }

    /**
     * Each event carries either a data chunk or the response, with the other field null.
     * collectDataAndResultTransformer merges them into one event.
     */
    private static class ReaderEvent<R> {
        public final byte[] data;
        public final R response;

        public ReaderEvent(byte[] data, R response) {
            this.data = data;
            this.response = response;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ReaderEvent<?> that = (ReaderEvent<?>) o;
            // Arrays.equals compares the byte contents, not the array references, so equal chunks
            // make equal events.
            return Arrays.equals(data, that.data) &&
                    Objects.equals(response, that.response);
        }

        @Override
        public int hashCode() {
            // Uses Arrays.hashCode to stay consistent with the content-based equals.
            return Objects.hash(response) * 31 + Arrays.hashCode(data);
        }

        @Override
        public String toString() {
            return "ReaderEvent{" +
                    "data=" + Arrays.toString(data) +
                    ", response=" + response +
                    '}';
        }
    }
}
