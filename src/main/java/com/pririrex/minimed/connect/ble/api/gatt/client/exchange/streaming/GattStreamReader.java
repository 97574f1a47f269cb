package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import com.pririrex.minimed.connect.ble.api.gatt.streaming.Error;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.ReaderStatus;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.slf4j.LoggerFactory;

import org.slf4j.Logger;
import ble.format.BleLogFormat;

/**
 * Helper object for reading data as per Gatt Streaming specification.
 *
 * <p>Use this object whenever the connected peripheral is expected to send a GATT Stream. Incoming messages are
 * handed to a {@link GattStreamReaderApi}, whose output is emitted and whose ACK messages are sent back.
 */
public class GattStreamReader {

    private final GattStreamIo streamIo;
    private final GattStreamReaderApi readerApi;
    private final Logger logger;

    /**
     * Constructor for Gatt Stream Reader object.
     *
     * @param streamIo  I/O object
     * @param api       the {@code GattStreamReaderApi} implementation to use
     * @param tag       the logger tag
     */
    public GattStreamReader(GattStreamIo streamIo, GattStreamReaderApi api, String tag) {
        this.streamIo = streamIo;
        this.readerApi = api;
        this.logger = LoggerFactory.getLogger(tag);
    }

    /**
     * Performs the {@code GattStreamReaderApi#end} operation.
     *
     * @return the completable, the result of 'end'
     */
    private Completable finalizeReader() {
        return Completable.fromAction(() -> {
            // The result and error of end() are only logged. A failed end never fails this
            // completable.
            boolean success = readerApi.end();
            Error error = readerApi.getError();
            getLogger().trace("Called reader.end(), success={}, error={}.", success, error);
        });
    }

    private Logger getLogger() {
        return logger;
    }

    /**
     * Handle the incoming message, incl. reading data from the reader and accumulating them in a buffer
     *
     * @param message the message
     * @return accumulated data from the reader
     * @throws GattStreamingError the gatt streaming error, the error thrown if reader respond with error
     * @throws IOException        the io exception
     */
    private byte[] handleMessage(byte[] message) throws GattStreamingError, IOException {
        // Status and error are read right after receive(), so they describe this message. A false
        // result fails the handling with a GattStreamingError.
        boolean success = readerApi.receive(message);
        ReaderStatus status = readerApi.getStatus();
        Error error = readerApi.getError();

        getLogger().trace("Called reader.receive(message={}), success={}, status={}, error={}.",
                BleLogFormat.bytesToDisplayString(message), success, status, error);

        if (!success) {
            throw new GattStreamingError("Reader error while handling message, (status: " + status + "): " + error);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Drains every pending output chunk by calling getOutput() until it returns null, joining
        // the chunks in order. With no chunks the result is an empty array, which read() filters
        // out.
        boolean hasData;
        do {
            byte[] data = readerApi.getOutput();
            getLogger().trace("Called reader.getOutput(), data={}.", BleLogFormat.bytesToDisplayString(data));

            hasData = (data != null);

            if (hasData) {
                buffer.write(data);
            }
        } while (hasData);

        return buffer.toByteArray();
    }

    /**
     * Asks the reader for the ACK message to send.
     *
     * @return the ACK message, or null if there is none
     * @throws GattStreamingError the gatt streaming error, the error thrown if reader respond with error
     */
    private byte[] prepareAck() throws GattStreamingError {
        byte[] output = readerApi.send();
        ReaderStatus status = readerApi.getStatus();
        Error error = readerApi.getError();

        getLogger().trace("Called reader.send(), message={}, status={}, error={}.",
                BleLogFormat.bytesToDisplayString(output), status, error);

        // A null output is a failure only when the reader also reports an error. Null with
        // NO_ERROR means there is no ACK to send for this message.
        if (output == null && error != Error.NO_ERROR) {
            throw new GattStreamingError("Reader error while preparing ACK, (status: " + status + "): " + error);
        }

        return output;
    }

    /**
     * Prepare and send ack
     *
     * @return the completable
     */
    private Completable prepareAndSendAck() {
        return Maybe
                .fromCallable(this::prepareAck)
                .flatMapCompletable(streamIo::sendOutgoingMessage)
                .doOnError(err -> {
                    getLogger().warn("Error sending ACK: {}", err.getMessage());
                });
    }

    /**
     * Prepare reader
     *
     * @param bufferSize the buffer size
     * @return the completable
     */
    private Completable prepareReader(int bufferSize) {
        return Completable.fromAction(() -> {
            // The block size from prepare() arrives here unchanged as the buffer size. A false
            // start fails with a GattStreamingError carrying the reader's error.
            boolean success = readerApi.start(bufferSize);
            Error error = readerApi.getError();

            getLogger().trace("Called reader.start(bufferSize={}), success={}, error={}.", bufferSize, success, error);

            if (!success) {
                throw new GattStreamingError("Error starting reader: " + error);
            }
        });
    }

    /**
     * Receives the next incoming message and hands it to the reader.
     *
     * @return the single emitting the data accumulated from the reader
     */
    private Single<byte[]> receiveAndHandleMessage() {
        return streamIo.receiveIncomingMessage()
                .doOnError(err -> getLogger().warn("Error waiting for incoming message: {}", err.getMessage()))
                .flatMap(message -> Single.fromCallable(() -> handleMessage(message)));
    }

    /**
     * Stops receiving stream data and finalizes the reader.
     *
     * @return the close completable
     * @see #pause
     */
    public Completable close() {
        // Passes false so the CCCD stays enabled. Only the queueing stops before end() is called
        // on the reader.
        return streamIo.stopReceivingStreamData(false)
                // order: stop incoming messages, finalize the reader
                .andThen(finalizeReader())
                .doOnSubscribe(s -> getLogger().debug("Finalizing reader..."))
                .doOnComplete(() -> getLogger().debug("Finalized reader."))
                .doOnError(err -> getLogger().warn("Error finalizing reader: {}.", err.getMessage()));
    }

    /**
     * Pauses the current download.
     *
     * @return the pause completable
     * @see #resume()
     */
    public Completable pause() {
        // Passes true so the CCCD is disabled as well. The reader is not finalized here, and
        // resume() re-enables the CCCD with an emptied queue.
        return streamIo.stopReceivingStreamData(true)
                .doOnSubscribe(s -> getLogger().debug("Pausing reader..."))
                .doOnComplete(() -> getLogger().debug("Paused reader."))
                .doOnError(err -> getLogger().warn("Error pausing reader: {}.", err.getMessage()));
    }

    /**
     * Initializes the reader with given block size.
     *
     * @param blockSize block size
     * @return the prepare completable
     * @see #reset()
     */
    public Completable prepare(int blockSize) {
        return prepareReader(blockSize)
                .doOnSubscribe(s -> getLogger().debug("Initializing reader..."))
                .doOnComplete(() -> getLogger().debug("Initialized reader, block size {}.", blockSize))
                .doOnError(err -> getLogger().warn("Error while initializing reader: {}.", err.getMessage()));
    }

    /**
     * Reads data from the stream.
     *
     * @return flowable that emits byte arrays of data updates.
     */
    public Flowable<byte[]> read() {
        // Each message is handled before its ACK is prepared, so send() on the reader always
        // follows receive() for the same message.
        return receiveAndHandleMessage()
                // send the ACK once the message has been handled, then pass its data on
                .flatMap(message -> prepareAndSendAck().andThen(Single.just(message)))
                // skip empty output
                .filter(message -> message.length != 0)
                .toFlowable()
                .doOnSubscribe(s -> getLogger().debug("Starting to read data."))
                .doOnComplete(() -> getLogger().debug("Completed reading data."))
                .doOnCancel(() -> getLogger().debug("Finished reading data."))
                .doOnError(err -> getLogger().warn("Error while reading data: {}", err.getMessage()));
    }

    /**
     * Resets the reader by finalizing it.
     *
     * @return the reset completable
     */
    public Completable reset() {
        // Unlike close(), the queueing of incoming messages is not stopped. Only end() is called
        // on the reader.
        return finalizeReader()
                .doOnComplete(() -> getLogger().debug("Reset the reader."));
    }

    /**
     * Resumes the current download.
     *
     * @return the resume completable
     * @see #pause
     */
    public Completable resume() {
        // Restarting the queueing clears it, so any messages still queued from before the pause
        // are dropped.
        return streamIo.startReceivingStreamData()
                .doOnSubscribe(s -> getLogger().debug("Resuming reader..."))
                .doOnComplete(() -> getLogger().debug("Resumed reader."))
                .doOnError(err -> getLogger().warn("Error resuming reader: {}.", err.getMessage()));
    }
}
