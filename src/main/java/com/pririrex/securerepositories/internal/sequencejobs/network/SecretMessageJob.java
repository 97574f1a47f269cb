/*
 * Sends the attestation JWT over the open WebSocket and waits for the server's key message, which
 * it passes as a string to the success listener. setJws must be called before execute. execute
 * registers a listener, starts a 90-second timeout and sends an ATTESTATION message. Whichever of
 * the first socket event, the timeout and stop clears isRunning first decides the result, and the
 * other two then do nothing. On a KEY message the connection is closed before success is reported;
 * other outcomes report DATA_NOT_FOUND, a connection error, INTEGRITY_SERVER_DOWN or CANCELLED.
 */
package com.pririrex.securerepositories.internal.sequencejobs.network;

import static com.pririrex.securerepositories.RepositoryError.ErrorType.CANCELLED;
import static com.pririrex.securerepositories.RepositoryError.ErrorType.DATA_NOT_FOUND;
import static com.pririrex.securerepositories.RepositoryError.ErrorType.INTEGRITY_SERVER_DOWN;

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
 * Implementation of a job that exchanges messages with the WebSocket back-end server to receive the key.
 */
public class SecretMessageJob extends Job {
    /**
     * One minute plus thirty seconds: 60000 + 30000 = 90000 ms.
     */
    private static final long DISCONNECT_TIMEOUT = TimeUnit.MINUTES.toMillis(1) + TimeUnit.SECONDS.toMillis(30);

    private final Logger logger = Logger.createLogger("SecretMessageJob");
    private final WebSocketEventListener webSocketEventListener;
    private final WebSocketCommunicator webSocketCommunicator;
    private final MessageTransformer messageTransformer;
    /**
     * Shared between the socket callback, the Timer thread and the caller of stop;
     * getAndSet(false) is the single point where one of them claims the right to report.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Null whenever no timeout is pending; each path that ends the job cancels it, so the Timer's
     * background thread does not keep running.
     */
    private Timer timeoutTimer;
    /**
     * Must be set via setJws before execute; it is sent unchanged as the data of the ATTESTATION
     * message.
     */
    private String jwt;

    public SecretMessageJob(final WebSocketCommunicator webSocketCommunicator,
                            final MessageTransformer messageTransformer) {
        this.webSocketCommunicator = webSocketCommunicator;
        this.messageTransformer = messageTransformer;
        this.webSocketEventListener = this::validate;
    }

    /**
     * Checks the received data and validates the encryption key pattern.
     *
     * @param webSocketEvent instance of the {@link com.pririrex.securerepositories.internal.websocket.WebSocketEvent}
     */
    private void checkMessage(final WebSocketEvent webSocketEvent) {
        try {
            final Message message = messageTransformer.decode(webSocketEvent);
            if (isKeyMessage(message)) {
                // The connection is closed as soon as a key arrives, before the success listener
                // runs.
                webSocketCommunicator.closeConnection();

                // Only the first two characters are logged. Data shorter than two characters, or
                // null, throws here and ends in the catch below as DATA_NOT_FOUND, even though the
                // connection is already closed.
                logger.debug("SecureRepositories - SecretMessageJob: Received key ='%s'.", message.getData().substring(0, 2));

                jobListenerSuccess.onSuccess(message.getData());
            } else {
                logger.error("SecureRepositories - SecretMessageJob: Received key data is incorrect: %s", message);
                // A decoded message of any other type fails the job, and the connection is left
                // open in this case.
                jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
            }
        } catch (Exception exception) {
            logger.error("SecureRepositories - SecretMessageJob: Cannot extract the key data: ", exception);
            // Decoding failures land here too, reported as DATA_NOT_FOUND without a cause.
            jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
        }
    }

    /**
     * Checks if the received message is of the key type.
     *
     * @param message instance of the {@link com.pririrex.securerepositories.internal.sequencejobs.network.model.Message}.
     * @return <b>true</b> if the message is of the key type; <b>false</b> otherwise
     */
    private boolean isKeyMessage(final Message message) {
        // A null message is treated as not a key, so the caller reports DATA_NOT_FOUND instead of
        // throwing.
        return message != null && MessageType.KEY.getType().equals(message.getType());
    }

    /**
     * Called when the timeout occurs.
     */
    private void onTimeoutOccurred() {
        // Runs on the Timer thread after 90000 ms; if a socket event or stop has already cleared
        // the flag, nothing is reported.
        if (isRunning.getAndSet(false)) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            // Detached so that a key arriving after the timeout no longer reaches this job.
            webSocketCommunicator.removeListener(webSocketEventListener);
            logger.debug("SecureRepositories - SecretMessageJob: Job cancelled due to timeout[%d ms].", DISCONNECT_TIMEOUT);
            jobListenerError.onError(new RepositoryError(INTEGRITY_SERVER_DOWN));
        }
    }

    /**
     * Starts the timer that checks whether the timeout occurs.
     */
    private void scheduleTimeout() {
        // Each call creates a new Timer with its own thread, and the task fires once after
        // DISCONNECT_TIMEOUT.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimeoutOccurred();
            }
        }, DISCONNECT_TIMEOUT);
    }

    /**
     * Starts the attestation and sends the attestation JWT to the server.
     */
    private void startAttestation() {
        // Wraps the JWT as the data of an ATTESTATION message and sends it in the transformer's
        // string encoding.
        final Message message = new Message(MessageType.ATTESTATION.getType(), jwt);
        webSocketCommunicator.sendStringMessage(messageTransformer.encode(message));
    }

    /**
     * Validates the information received on the WebSocketEvent. If validation failed, then the job
     * is not completed successfully.
     *
     * @param webSocketEvent instance of the {@link com.pririrex.securerepositories.internal.websocket.WebSocketEvent}
     */
    private void validate(final WebSocketEvent webSocketEvent) {
        logger.debug("SecureRepositories - SecretMessageJob: Received socket event.");

        // Only the first event after execute is handled; the timer is cancelled and the listener
        // removed before any result is reported.
        if (isRunning.getAndSet(false)) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }

            webSocketCommunicator.removeListener(webSocketEventListener);

            switch (webSocketEvent.getEventType()) {
                case MESSAGE:
                    checkMessage(webSocketEvent);
                    break;

                case CLOSE:
                    logger.error("SecureRepositories - SecretMessageJob: Socket closed.");
                    jobListenerError.onError(ExceptionsUtility.buildConnectionErrorWithOptionalCause(webSocketEvent.getException()));
                    break;

                // Events other than MESSAGE and CLOSE, such as OPEN, are treated as missing data.
                default:
                    logger.error("SecureRepositories - SecretMessageJob: Unknown socket event type = '%s'.", webSocketEvent.getEventType().name());
                    jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
            }
        }
    }

    @Override
    public void execute(final JobListenerSuccess jobListenerSuccess,
                        final JobListenerError jobListenerError) {
        super.execute(jobListenerSuccess, jobListenerError);
        if (!isRunning.getAndSet(true)) {
            if (jwt != null) {
                logger.debug("SecureRepositories - SecretMessageJob: Executing SecretMessageJob (4/5). Job started.");

                // The listener and the timer are set up before the message is sent, so a fast
                // reply is not missed and the timeout covers the whole wait.
                webSocketCommunicator.addListener(webSocketEventListener);

                scheduleTimeout();
                startAttestation();
            } else {
                logger.error("SecureRepositories - SecretMessageJob: Cannot start the Job, JWT is null.");
                // With no JWT, nothing is sent and DATA_NOT_FOUND is reported at once.
                jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
            }
        } else {
            // A repeated execute while waiting only logs; no listener is called.
            logger.error("SecureRepositories - SecretMessageJob: Cannot start a Job that is already running.");
        }
    }

    /**
     * Sets the JWS token.
     *
     * @param jwt the JWS token
     */
    public void setJws(String jwt) {
        // The value is only stored and is read on the next execute.
        this.jwt = jwt;
    }

    @Override
    public void stop() {
        super.stop();
        // Cancels only a job still waiting; the timer and listener are released, but the
        // connection itself is not closed here.
        if (isRunning.getAndSet(false)) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            webSocketCommunicator.removeListener(webSocketEventListener);
            logger.debug("SecureRepositories - SecretMessageJob: Job cancelled.");
            jobListenerError.onError(new RepositoryError(CANCELLED));
        }
    }

    @Override
    public String toString() {
        return "SecretMessageJob";
    }
}
