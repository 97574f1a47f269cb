/*
 * Opens the WebSocket connection and waits for the first event the communicator delivers to decide
 * the outcome. execute registers a listener and calls connect. The first event, or stop, clears
 * isRunning and reports once. The outcome is success with a null value for an OPEN event, a
 * connection error for any other event, or CANCELLED from stop.
 */
package com.pririrex.securerepositories.internal.sequencejobs.network;

import static com.pririrex.securerepositories.RepositoryError.ErrorType.CANCELLED;

import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.internal.logger.Logger;
import com.pririrex.securerepositories.internal.sequencejobs.Job;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerError;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerSuccess;
import com.pririrex.securerepositories.internal.utility.ExceptionsUtility;
import com.pririrex.securerepositories.internal.websocket.WebSocketCommunicator;
import com.pririrex.securerepositories.internal.websocket.WebSocketEvent;
import com.pririrex.securerepositories.internal.websocket.WebSocketEventListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of a job that opens connection with the WebSocket back-end service.
 */
public class InitJob extends Job {
    private final Logger logger = Logger.createLogger("InitJob");
    private final WebSocketEventListener webSocketEventListener;
    private final WebSocketCommunicator webSocketCommunicator;
    /**
     * Rejects a second execute while a connection attempt is pending, and makes the event handler
     * and stop report at most once between them.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);

    public InitJob(final WebSocketCommunicator webSocketCommunicator) {
        this.webSocketCommunicator = webSocketCommunicator;
        // Kept in a field so that the same listener object is passed to addListener and
        // removeListener; a fresh method reference at each call would be a different object.
        this.webSocketEventListener = this::validate;
    }

    /**
     * Validates the information received on the WebSocketEvent. If validation failed, then the job
     * is not completed successfully.
     *
     * @param webSocketEvent instance of the {@link com.pririrex.securerepositories.internal.websocket.WebSocketEvent}
     */
    private void validate(final WebSocketEvent webSocketEvent) {
        // Only the first event after execute is handled; later events, and events after stop, are
        // ignored.
        if (isRunning.getAndSet(false)) {
            logger.debug("SecureRepositories - InitJob: Received socket event = %s", webSocketEvent);

            // Unregistered before reporting, so further socket events no longer reach this job.
            webSocketCommunicator.removeListener(webSocketEventListener);

            if (webSocketEvent.getEventType() == WebSocketEvent.EventType.OPEN) {
                logger.debug("SecureRepositories - InitJob: Socket connection established successfully.");
                jobListenerSuccess.onSuccess(null);
            } else {
                logger.error("SecureRepositories - InitJob: Cannot establish socket connection.");
                // Any event other than OPEN, for example CLOSE or MESSAGE, fails the job with a
                // connection error built from the event's exception.
                jobListenerError.onError(ExceptionsUtility.buildConnectionErrorWithOptionalCause(webSocketEvent.getException()));
            }
            isRunning.set(false);
        }
    }

    @Override
    public void execute(final JobListenerSuccess jobListenerSuccess,
                        final JobListenerError jobListenerError) {
        super.execute(jobListenerSuccess, jobListenerError);

        if (!isRunning.getAndSet(true)) {
            logger.debug("SecureRepositories - InitJob: Executing InitJob (1/5). Job Started.");
            // The listener is registered before connect, so an OPEN event raised during the
            // connect call is not missed.
            webSocketCommunicator.addListener(webSocketEventListener);
            webSocketCommunicator.connect();
        } else {
            // A repeated execute only logs; neither listener is called, and the pending attempt
            // keeps running.
            logger.error("SecureRepositories - InitJob: Cannot start a Job that is already running.");
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Only a job still waiting for its first event is cancelled; stop detaches the listener
        // and reports CANCELLED but does not close the connection.
        if (isRunning.getAndSet(false)) {
            webSocketCommunicator.removeListener(webSocketEventListener);
            jobListenerError.onError(new RepositoryError(CANCELLED));
            logger.debug("SecureRepositories - InitJob: Job cancelled.");
        }
    }

    @Override
    public String toString() {
        return "InitJob";
    }
}
