package com.pririrex.securerepositories.internal.sequencejobs.network;

import static com.pririrex.securerepositories.RepositoryError.ErrorType.CANCELLED;
import static com.pririrex.securerepositories.RepositoryError.ErrorType.DATA_NOT_FOUND;
import static com.pririrex.securerepositories.RepositoryError.ErrorType.INTEGRITY_SERVER_DOWN;

import android.os.Build;
import android.util.Base64;

import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.internal.logger.Logger;
import com.pririrex.securerepositories.internal.sequencejobs.Job;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerError;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerSuccess;
import com.pririrex.securerepositories.internal.sequencejobs.network.model.Message;
import com.pririrex.securerepositories.internal.sequencejobs.network.model.MessageTransformer;
import com.pririrex.securerepositories.internal.sequencejobs.network.model.MessageType;
import com.pririrex.securerepositories.internal.utility.ExceptionsUtility;
import com.pririrex.securerepositories.internal.websocket.WebSocketCommunicator;
import com.pririrex.securerepositories.internal.websocket.WebSocketEvent;
import com.pririrex.securerepositories.internal.websocket.WebSocketEventListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of a job that exchanges initial messages with the WebSocket back-end server to receive the nonce.
 */
public class NonceJob extends Job {
    /**
     * 1 min + 30 s = 90000 ms to wait for the server's nonce reply.
     */
    private static final long DISCONNECT_TIMEOUT = TimeUnit.MINUTES.toMillis(1) + TimeUnit.SECONDS.toMillis(30);
    /**
     * Required decoded byte length. For example, 44 Base64 characters ending in a single '='
     * decode to 32 bytes.
     */
    private static final int NONCE_LENGTH = 32;
    /**
     * For example "android/33" on API level 33.
     */
    private static final String OS = "android/" + Build.VERSION.SDK_INT;

    private final Logger logger = Logger.createLogger("NonceJob");
    private final WebSocketEventListener webSocketEventListener;
    private final WebSocketCommunicator webSocketCommunicator;
    private final MessageTransformer messageTransformer;
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * A new timer is created on each execute. Whichever of reply, timeout or stop wins cancels it
     * and sets it back to null.
     */
    private Timer timeoutTimer;

    public NonceJob(final WebSocketCommunicator webSocketCommunicator,
                    final MessageTransformer messageTransformer) {
        this.webSocketCommunicator = webSocketCommunicator;
        this.messageTransformer = messageTransformer;
        this.webSocketEventListener = this::validate;
    }

    /**
     * Checks the received data and validates the NONCE pattern.
     *
     * @param webSocketEvent instance of the {@link com.pririrex.securerepositories.internal.websocket.WebSocketEvent}.
     */
    private void checkSocketEvent(final WebSocketEvent webSocketEvent) {
        try {
            final Message message = messageTransformer.decode(webSocketEvent);
            // The order matters: isNonceMessage checks for null before isCorrectNonce reads the
            // data. A decode failure, a wrong type or a wrong length all report DATA_NOT_FOUND.
            if (isNonceMessage(message) && isCorrectNonce(message)) {
                logger.debug("SecureRepositories - NonceJob: Received nonce.");
                // The success value is the URL-safe re-encoding, not the string as received.
                jobListenerSuccess.onSuccess(convertNonceToURLSafe(message.getData()));
            } else {
                logger.error("SecureRepositories - NonceJob: Received data is incorrect = %s", message);
                jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
            }
        } catch (Exception exception) {
            logger.error("SecureRepositories - NonceJob: Cannot extract the message: ", exception);
            jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
        }
    }

    /**
     * Converts the received nonce to the Base64Url representation.
     *
     * @param originalNonce the original nonce
     * @return the nonce in Base64Url encoding
     */
    private String convertNonceToURLSafe(final String originalNonce) {
        // Reads the standard Base64 alphabet and writes the URL-safe one ('+' becomes '-', '/'
        // becomes '_') without line breaks. Padding is kept, so "ab+/" becomes "ab-_".
        final byte[] decodedBytes = Base64.decode(originalNonce, Base64.DEFAULT);
        return Base64.encodeToString(decodedBytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Checks if the received nonce is correct, the nonce is incorrect if the received length is not 32
     * after decoding from base64 to byte array
     *
     * @param message instance of the {@link com.pririrex.securerepositories.internal.sequencejobs.network.model.Message}.
     * @return <b>true</b> if the nonce is correct; <b>false</b> otherwise
     */
    private boolean isCorrectNonce(final Message message) {
        logger.debug("Calling isCorrectNonce() on message: " + message);
        // Malformed Base64 throws here. The exception is caught by checkSocketEvent and reported
        // as DATA_NOT_FOUND.
        final int nonceLen = Base64.decode(message.getData(), Base64.DEFAULT).length;
        logger.debug("Nonce Length = " + nonceLen);
        return nonceLen == NONCE_LENGTH;
    }

    /**
     * Checks if the received message is of the nonce type.
     *
     * @param message instance of the {@link com.pririrex.securerepositories.internal.sequencejobs.network.model.Message}
     * @return <b>true</b> if the message is of the nonce type; <b>false</b> otherwise
     */
    private boolean isNonceMessage(final Message message) {
        logger.debug("Calling isNonceMessage() on message: " + message);
        return message != null && MessageType.NONCE.getType().equals(message.getType());
    }

    /**
     * Called when the timeout occurs.
     */
    private void onTimeoutOccurred() {
        // Runs on the timer thread. The flag ensures it reports only if no reply and no stop()
        // came first.
        if (isRunning.getAndSet(false)) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            webSocketCommunicator.removeListener(webSocketEventListener);
            logger.debug("SecureRepositories - NonceJob: Job cancelled due to timeout[%d ms].", DISCONNECT_TIMEOUT);
            jobListenerError.onError(new RepositoryError(INTEGRITY_SERVER_DOWN));
        }
    }

    /**
     * Starts the timer that checks whether the timeout occurs during Nonce exchange.
     */
    private void scheduleTimeout() {
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimeoutOccurred();
            }
        }, DISCONNECT_TIMEOUT);
    }

    /**
     * Sends the information about the device OS to the server.
     */
    private void sendDeviceInformation() {
        final Message deviceMessage = new Message(MessageType.DEVICE.getType(), OS);
        webSocketCommunicator.sendStringMessage(messageTransformer.encode(deviceMessage));
    }

    /**
     * Validates the information received on the WebSocketEvent. If validation failed, then the job
     * is not completed successfully.
     *
     * @param webSocketEvent instance of the {@link com.pririrex.securerepositories.internal.websocket.WebSocketEvent}.
     */
    private void validate(final WebSocketEvent webSocketEvent) {
        // Only the first event counts. The timer is cancelled so its thread ends and it cannot
        // report a timeout as well.
        if (isRunning.getAndSet(false)) {
            logger.debug("SecureRepositories - NonceJob: Received socket event.");

            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }

            webSocketCommunicator.removeListener(webSocketEventListener);

            // OPEN and any other event type reaching this point are reported as DATA_NOT_FOUND.
            switch (webSocketEvent.getEventType()) {
                case MESSAGE:
                    checkSocketEvent(webSocketEvent);
                    break;

                case CLOSE:
                    logger.error("SecureRepositories - NonceJob: Socket closed.");
                    jobListenerError.onError(ExceptionsUtility.buildConnectionErrorWithOptionalCause(webSocketEvent.getException()));
                    break;

                default:
                    logger.error("SecureRepositories - NonceJob: Unknown socket event type = '%s'.", webSocketEvent.getEventType().name());
                    jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
            }
        }
    }

    @Override
    public void execute(final JobListenerSuccess jobListenerSuccess,
                        final JobListenerError jobListenerError) {
        super.execute(jobListenerSuccess, jobListenerError);

        // A second execute while running only logs an error and calls neither listener.
        if (!isRunning.getAndSet(true)) {
            logger.debug("SecureRepositories - NonceJob: Executing NonceJob (2/5). Job started.");
            // The listener is added and the timeout armed before the device message is sent. This
            // way both a fast reply and no reply at all are handled.
            webSocketCommunicator.addListener(webSocketEventListener);
            scheduleTimeout();
            sendDeviceInformation();
        } else {
            logger.error("SecureRepositories - NonceJob: Cannot start a Job that is already running.");
        }
    }

    @Override
    public void stop() {
        super.stop();
        // CANCELLED is reported only while waiting. The timer and the listener are released first
        // so neither can report afterwards.
        if (isRunning.getAndSet(false)) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            webSocketCommunicator.removeListener(webSocketEventListener);
            logger.debug("SecureRepositories - NonceJob: Job cancelled.");
            jobListenerError.onError(new RepositoryError(CANCELLED));
        }
    }

    @Override
    public String toString() {
        return "NonceJob";
    }
}
