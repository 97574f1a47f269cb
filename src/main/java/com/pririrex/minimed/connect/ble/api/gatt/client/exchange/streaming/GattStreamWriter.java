/*
 * Drives a stream-writing protocol object over a GATT stream I/O channel, turning its blocking,
 * status-returning calls into RxJava streams. A caller first completes prepare() with the payload
 * and block size, then subscribes to write(). write() repeatedly asks the writer for the next
 * message and sends it. When the writer expects an acknowledgement, it waits up to the writer's
 * timeout and hands the reply back, emitting statistics after each handled reply. pause() and
 * resume() only stop or start reception on the stream I/O, close() stops reception and then ends
 * the writer, and reset() only ends the writer.
 */
package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import com.pririrex.minimed.connect.ble.api.gatt.streaming.Error;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.WriterStatistics;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.WriterStatus;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import app.log.LoggerFactory;

import org.slf4j.Logger;
import ble.format.BleLogFormat;

/**
 * Sends data according to the protocol defined in {@link GattStreamWriterApi}.
 */
public class GattStreamWriter {
    private final GattStreamIo streamIo;
    private final GattStreamWriterApi writerApi;
    private final Logger logger;

    public GattStreamWriter(GattStreamIo streamIo, GattStreamWriterApi writerApi, String loggerTag) {
        this.streamIo = streamIo;
        this.writerApi = writerApi;
        this.logger = LoggerFactory.getLogger(loggerTag);
    }

    /**
     * The repeat loop in sendMessageAndGetAllAcks stops only once this reports SUCCEEDED; any
     * other status starts another send round.
     */
    private boolean checkWriterCompleted() {
        return writerApi.getStatus() == WriterStatus.SUCCEEDED;
    }

    /**
     * The result of end() and its error are only logged, never thrown, so close() and reset()
     * complete even when ending the writer fails. Nothing runs until the Completable is
     * subscribed.
     */
    private Completable finalizeWriter() {
        return Completable.fromAction(
                () -> {
                    getLogger().debug("Finalizing the Writer.");
                    boolean success = writerApi.end();
                    Error error = writerApi.getError();
                    getLogger().trace("Called writer.end(), success={}, error={}.", success, error);
                });
    }

    private Logger getLogger() {
        return logger;
    }

    private Single<WriterStatistics> getWriterStatistics() {
        return Single.fromCallable(
                () -> {
                    WriterStatistics statistics = writerApi.getStatistics();
                    getLogger().trace("writer.getStatistics(): {}", statistics);
                    return statistics;
                });
    }

    /**
     * A false result from receive() becomes a GattStreamingError carrying status and error; it is
     * neither a timeout nor nothing-to-receive, so it fails the whole write() stream.
     */
    private void handleAck(byte[] message) throws GattStreamingError {
        boolean success = writerApi.receive(message);
        WriterStatus writerStatus = writerApi.getStatus();
        Error error = writerApi.getError();
        getLogger().trace("Called writer.receive(message={}), success={}, status={}, error={}.",
                BleLogFormat.bytesToDisplayString(message), success, writerStatus, error);
        if (!success) {
            throw new GattStreamingError("Writer error while handling ACK (status: " + writerStatus + "): " + error);
        }
    }

    /**
     * needsReceive() yields a timeout in milliseconds or null; Maybe.fromCallable turns null into
     * an empty Maybe, meaning no acknowledgement is expected this round.
     */
    private Maybe<Long> needWriterWaitForAck() {
        return Maybe.fromCallable(
                () -> {
                    Long needsReceive = writerApi.needsReceive();
                    getLogger().trace("Called writer.needsReceive(), timeoutMillis={}.", needsReceive);
                    return needsReceive;
                });
    }

    /**
     * Empty becomes NothingToReceiveException so the round can skip waiting;
     * sendMessageAndGetAllAcks turns that error into an empty round rather than a failure.
     */
    private Single<Long> needWriterWaitForAckOrError() {
        return needWriterWaitForAck()
                .switchIfEmpty(Single.error(new NothingToReceiveException()));
    }

    /**
     * A null message completes the Maybe empty, so nothing is sent and the Completable still
     * completes; send errors are logged and passed on.
     */
    private Completable prepareAndSendMessage() {
        return Maybe.fromCallable(this::prepareMessage)
                .flatMapCompletable(streamIo::sendOutgoingMessage)
                .doOnError(
                        error -> getLogger().warn("Error sending message: {}", error.getMessage()));
    }

    private byte[] prepareMessage() throws GattStreamingError {
        byte[] message = writerApi.send();
        WriterStatus writerStatus = writerApi.getStatus();
        Error error = writerApi.getError();
        getLogger().trace("Called writer.send(), message={}, status={}, error={}.",
                BleLogFormat.bytesToDisplayString(message), writerStatus, error);
        // A null message with NO_ERROR counts as nothing to send now and is returned as null. Only
        // null together with an error fails, and a non-null message is returned whatever the error
        // field holds.
        if ((message == null) && (error != Error.NO_ERROR)) {
            throw new GattStreamingError("Writer error while preparing message, (status: " + writerStatus + "): " + error);
        }
        return message;
    }

    /**
     * start, setInput and endInput must run in this order. Each failing step throws with the
     * writer's current error, so the later steps never run.
     */
    private Completable prepareWriter(byte[] data, int blockSize) {
        return Completable.fromAction(
                () -> {
                    boolean success = writerApi.start(blockSize);
                    Error error = writerApi.getError();
                    getLogger().trace("Called writer.start(bufferSize={}), success={}, error={}.", blockSize, success, error);
                    if (!success) {
                        throw new GattStreamingError("Error starting writer: " + error);
                    }

                    success = writerApi.setInput(data);
                    error = writerApi.getError();
                    getLogger().trace("Called writer.setInput({} bytes), success={}, error={}.", data.length, success, error);
                    if (!success) {
                        throw new GattStreamingError("Error setting writer input: " + error);
                    }

                    success = writerApi.endInput();
                    error = writerApi.getError();
                    getLogger().trace("Called writer.endInput(), success={}, error={}.", success, error);
                    if (!success) {
                        throw new GattStreamingError("Error completing writer input: " + error);
                    }
                });
    }

    /**
     * Sends messages and handles their ACKs until the writer has succeeded,
     * emitting the writer statistics after each handled ACK.
     */
    private Flowable<WriterStatistics> sendMessageAndGetAllAcks() {
        // Each round sends one message, then, if an acknowledgement is expected, waits for it,
        // hands it to the writer and emits one statistics item. Timeouts and nothing-to-receive
        // end the round with no item instead of an error. repeatUntil then resubscribes the whole
        // round until the status is SUCCEEDED. Example: a round where needsReceive() returns null
        // sends once, emits nothing, and loops again unless the writer has already succeeded.
        return prepareAndSendMessage()
                .andThen(
                        needWriterWaitForAckOrError()
                                .flatMap(this::waitAndHandleAckOrError)
                                .flatMap(message -> this.getWriterStatistics())
                                .toFlowable()
                                .onErrorResumeNext(
                                        error -> {
                                            // These two errors are the expected no-acknowledgement
                                            // outcomes of a round, so they are swallowed. Any
                                            // other error, such as a failed receive() or send,
                                            // ends the stream.
                                            if (error instanceof ReceiveTimeoutException || error instanceof NothingToReceiveException) {
                                                return Flowable.empty();
                                            }
                                            return Flowable.error(error);
                                        }))
                .repeatUntil(this::checkWriterCompleted);
    }

    /**
     * The received bytes are re-emitted after handleAck so the chain has a value to map to
     * statistics. If no message arrives in time, the Maybe completes empty after logging a
     * warning.
     */
    private Maybe<byte[]> waitAndHandleAck(long timeoutMillis) {
        return streamIo
                .waitIncomingMessage((int) timeoutMillis)
                .doOnComplete(() -> getLogger().warn("No ACK received within timeout."))
                .doOnError(error -> getLogger().warn("Error waiting for ACK: {}", error.getMessage()))
                .flatMap(message -> Completable.fromAction(() -> handleAck(message)).andThen(Maybe.just(message)));
    }

    /**
     * An empty wait becomes ReceiveTimeoutException, which the round loop swallows, so a missed
     * acknowledgement simply leads to another send round.
     */
    private Single<byte[]> waitAndHandleAckOrError(long timeoutMillis) {
        return waitAndHandleAck(timeoutMillis)
                .switchIfEmpty(Single.error(new ReceiveTimeoutException()));
    }

    /**
     * Close a writer session: stops receiving stream data and ends the writer.
     *
     * @return the {@link Completable} of this operation
     */
    public Completable close() {
        // Reception is stopped before the writer is ended. If stopping fails, andThen never
        // subscribes finalizeWriter, so the writer is left un-ended.
        return streamIo
            .stopReceivingStreamData(false)
            .andThen(finalizeWriter())
            .doOnSubscribe((d) -> getLogger().debug("Finalizing writer..."))
            .doOnComplete(() -> getLogger().debug("Finalized writer."))
            .doOnError(error -> getLogger().warn("Error finalizing writer: {}.", error.getMessage()));
    }

    /**
     * Pause a writer session.
     *
     * @return the {@link Completable} of this operation
     */
    public Completable pause() {
        // Unlike close(), the writer itself is not touched, so its protocol state stays as it was;
        // only reception is stopped, with the flag set to true instead of false.
        return streamIo
            .stopReceivingStreamData(true)
            .doOnSubscribe((d) -> getLogger().debug("Pausing writer..."))
            .doOnComplete(() -> getLogger().debug("Paused writer."))
            .doOnError(error -> getLogger().warn("Error pausing writer: {}.", error.getMessage()));
    }

    /**
     * Prepare a writer session with given data content.
     *
     * @param data      to write
     * @param blockSize for writer data blocks
     * @return the {@link Completable} of this operation
     */
    public Completable prepare(byte[] data, int blockSize) {
        // Nothing runs until subscribed; this has to complete before write(), which only drives
        // send and receive rounds on a started writer.
        return prepareWriter(data, blockSize)
                .doOnSubscribe((d) -> getLogger().debug("Initializing writer..."))
                .doOnComplete(
                        () -> getLogger().debug("Initialized writer, block size: {}, data: {}.",
                                blockSize, BleLogFormat.bytesToDisplayString(data)))
                .doOnError(error -> getLogger().warn("Error while initializing writer: {}.", error.getMessage()));
    }

    /**
     * Ends the writer.
     *
     * @return the {@link Completable} of this operation
     */
    public Completable reset() {
        // Skips the stream I/O entirely and only ends the writer, so reception keeps whatever
        // state it had.
        return finalizeWriter().doOnComplete(() -> getLogger().debug("Reset the writer."));
    }

    /**
     * Resume a writer session.
     *
     * @return the {@link Completable} of this operation
     */
    public Completable resume() {
        return streamIo.startReceivingStreamData()
            .doOnSubscribe((d) -> getLogger().debug("Resuming writer..."))
            .doOnComplete(() -> getLogger().debug("Resumed writer."))
            .doOnError(error -> getLogger().warn("Error resuming writer: {}.", error.getMessage()));
    }

    /**
     * Emits one statistics item per handled acknowledgement and completes after the first round
     * that leaves the writer in SUCCEEDED. Any error other than a timeout or nothing-to-receive
     * ends the stream with that error.
     */
    public Flowable<WriterStatistics> write() {
        return sendMessageAndGetAllAcks()
                .doOnSubscribe((d) -> getLogger().debug("Starting to write data."))
                .doOnComplete(() -> getLogger().debug("Completed writing data."))
                .doOnError(err -> getLogger().error("Error while writing data: {}", err.getMessage()));
    }
}
